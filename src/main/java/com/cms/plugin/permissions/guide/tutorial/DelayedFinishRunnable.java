/*
 * Runnable that finishes the held tutorial activity when run; any delay comes from whoever posts
 * it.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class DelayedFinishRunnable implements Runnable {
    private BasePermissionTutorialActivity activity;

    DelayedFinishRunnable(BasePermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
