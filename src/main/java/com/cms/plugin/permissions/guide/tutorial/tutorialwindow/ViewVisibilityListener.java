/*
 * When the hint slide-in step starts, this makes hintLayout visible and sets fadeImage to GONE
 * before the fade-in step. The end hook does nothing.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewVisibilityListener extends AnimatorListenerAdapter {

    private TutorialWindow owner;

    ViewVisibilityListener(TutorialWindow tutorialWindow) {
        owner = tutorialWindow;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.hintLayout.setVisibility(View.VISIBLE);
        owner.fadeImage.setVisibility(View.GONE);
    }

}
