/*
 * Runs GuideAnimator.startAnimation again; FadeInListener posts it with a 3000 ms delay, which
 * makes the guide loop.
 */
package com.cms.plugin.permissions.guide.animation;

final class GuideRestartRunnable implements Runnable {

    private GuideAnimator guide;

    GuideRestartRunnable(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void run() {
        guide.startAnimation();
    }
}
