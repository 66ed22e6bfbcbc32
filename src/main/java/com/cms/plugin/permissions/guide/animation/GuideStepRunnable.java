/*
 * Runs GuideStepAnimator.startAnimation again; FadeEndListener posts it 3000 ms after a card slide
 * ends.
 */
package com.cms.plugin.permissions.guide.animation;

final class GuideStepRunnable implements Runnable {

    private GuideStepAnimator guide;

    GuideStepRunnable(GuideStepAnimator guide) {
        this.guide = guide;
    }

    public final void run() {
        guide.startAnimation();
    }
}
