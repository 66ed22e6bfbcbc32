/*
 * Passes each frame's interpolated fraction of the switch animation to the toggle button, which
 * then redraws itself.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.ValueAnimator;

final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private TutorialAnimator owner;

    FractionUpdateListener(TutorialAnimator tutorialAnimator) {
        owner = tutorialAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // With the accelerate interpolator this is 0.25, not 0.5, at 250 ms of 500 ms.
        float fraction = animation.getAnimatedFraction();
        owner.toggleButton.setFraction(fraction);
    }

}
