package com.cms.plugin.permissions.funcscenes.antiharass;

/**
 * Wraps activity.refreshStatus() so it can be posted as a Runnable.
 */
final class SettingsRefreshRunnable implements Runnable {

    private PermissionSettingsActivity activity;

    SettingsRefreshRunnable(PermissionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshStatus();
    }
}
