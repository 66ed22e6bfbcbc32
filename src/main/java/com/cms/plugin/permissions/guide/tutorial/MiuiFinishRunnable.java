/*
 * Runnable that finishes the MIUI alert-window tutorial activity whenever it runs, with no checks.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class MiuiFinishRunnable implements Runnable {
    private MIUIAlertWindowPermissionTutorialActivity activity;

    MiuiFinishRunnable(MIUIAlertWindowPermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
