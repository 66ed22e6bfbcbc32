package com.cms.plugin.permissions.funcscenes.antiharass;

final class SettingsSyncRunnable implements Runnable {

    private PermissionSettingsActivity activity;

    SettingsSyncRunnable(PermissionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The two tests have opposite sense: float status is true when the count is zero,
        // notification status when it is nonzero.
        activity.setFloatStatus(activity.missingSpecialCount == 0);
        activity.setNotificationStatus(activity.missingCount != 0);
    }
}
