/*
 * Brackets the button-move step. At its start it resets the toggle to fraction 0 and shows
 * targetView; at its end or on cancel it pins targetView at the final offsets.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TranslationEndListener extends AnimatorListenerAdapter {

    private TutorialAnimator owner;

    TranslationEndListener(TutorialAnimator tutorialAnimator) {
        owner = tutorialAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.toggleButton.reset();
        owner.targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The end values are set directly, so ending or cancelling the set early still leaves the
        // view at (translationX, endTranslationY). targetView must be non-null here.
        owner.targetView.setTranslationX(owner.translationX);
        owner.targetView.setTranslationY(owner.endTranslationY);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

}
