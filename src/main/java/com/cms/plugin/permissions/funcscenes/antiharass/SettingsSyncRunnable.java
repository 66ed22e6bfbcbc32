package com.cms.plugin.permissions.funcscenes.antiharass;

final class SettingsSyncRunnable implements Runnable {

    private PermissionSettingsActivity activity;

    SettingsSyncRunnable(PermissionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The two tests have opposite sense: the accessibility entry counts as done when no
        // special permission is missing, and the accelerate button shows while anything is.
        PermissionSettingsActivity.applyAccessibilityState(activity, activity.missingSpecialCount == 0);
        PermissionSettingsActivity.applyAccelerateButtonState(activity, activity.missingCount != 0);
    }
}
