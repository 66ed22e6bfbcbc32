/*
 * Runnable that attaches the activity's closeClickListener to its mainView, reading both fields
 * when it runs rather than at construction.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class BindClickRunnable implements Runnable {
    private BasePermissionTutorialActivity activity;

    BindClickRunnable(BasePermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mainView.setOnClickListener(activity.closeClickListener);
    }
}
