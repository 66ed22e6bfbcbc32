package com.cms.plugin.permissions.funcscenes.antiharass;

/**
 * Runs PermissionSettingsActivity.checkPermissionStates off the main thread; refreshStatus posts
 * it to BackgroundThread.
 */
final class SettingsRefreshRunnable implements Runnable {

    private PermissionSettingsActivity activity;

    SettingsRefreshRunnable(PermissionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PermissionSettingsActivity.checkPermissionStates(activity);
    }
}
