/*
 * When the rising-image step starts, this makes animatedImage visible and hides hintLayout, so
 * only the image is seen moving. The end hook does nothing.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ImageShowListener extends AnimatorListenerAdapter {

    private TutorialWindow owner;

    ImageShowListener(TutorialWindow tutorialWindow) {
        owner = tutorialWindow;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.animatedImage.setVisibility(View.VISIBLE);
        owner.hintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

    }

}
