/*
 * Animator listener for a TutorialWindow: when an animation ends it makes the owner's fadeImage
 * visible and then calls the owner's restartAnimation, while animation start is ignored.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationEndListener extends AnimatorListenerAdapter {

    private TutorialWindow owner;

    AnimationEndListener(final TutorialWindow owner_) {
        owner = owner_;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.fadeImage.setVisibility(View.VISIBLE);
        owner.restartAnimation();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
