/*
 * Runnable that dismisses all guide windows; show posts it on mainPanel with a 60-second delay.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

final class HideGuideTask implements Runnable {

    private GuideWindowManager owner;

    HideGuideTask(GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final void run() {
        owner.dismiss();
    }
}
