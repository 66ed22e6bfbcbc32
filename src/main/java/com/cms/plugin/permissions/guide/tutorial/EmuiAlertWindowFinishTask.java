/*
 * Finishes the EMUIAlertWindowPermissionTutorialActivity it holds when run. As a Runnable, the
 * finish can be posted or deferred rather than done inline.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class EmuiAlertWindowFinishTask implements Runnable {
    private EMUIAlertWindowPermissionTutorialActivity activity;

    EmuiAlertWindowFinishTask(final EMUIAlertWindowPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
