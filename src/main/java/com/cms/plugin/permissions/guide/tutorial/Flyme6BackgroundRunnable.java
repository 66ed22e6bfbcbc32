/*
 * Runnable that sets new backgrounds on the activity's first and second images, then starts the
 * layout slide-in through slideInLayout.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

final class Flyme6BackgroundRunnable implements Runnable {
    private Flyme6AutoSetupPermissionTutorialActivity activity;

    Flyme6BackgroundRunnable(Flyme6AutoSetupPermissionTutorialActivity w) {
        this.activity = w;
    }

    @Override
    public final void run() {
        // A null firstImage returns at once, before either background changes or the slide-in
        // starts; secondImage is not checked.
        if (activity.firstImage != null) {
            activity.firstImage.setBackgroundResource(R.drawable.e0);
        } else {
            return;
        }
        activity.secondImage.setBackgroundResource(R.drawable.ff);
        Flyme6AutoSetupPermissionTutorialActivity.slideInLayout(activity);
    }
}
