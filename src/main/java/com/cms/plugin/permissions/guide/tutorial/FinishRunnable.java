/*
 * Runnable that calls finish on the held activity when run, with no state checks of its own.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class FinishRunnable implements Runnable {
    private BasePermissionTutorialActivity activity;

    FinishRunnable(BasePermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
