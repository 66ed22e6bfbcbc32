/*
 * Finishes the OppoAlertWindowPermissionTutorialActivity it holds when run, so the close can be
 * posted or delayed.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class OppoAlertWindowFinishTask implements Runnable {
    private OppoAlertWindowPermissionTutorialActivity activity;

    OppoAlertWindowFinishTask(final OppoAlertWindowPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
