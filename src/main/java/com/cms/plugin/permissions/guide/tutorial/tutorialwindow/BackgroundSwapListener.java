/*
 * Swaps drawables around the 300 ms step of the opening animation: one pair of backgrounds is set
 * when the step begins and another pair when it ends.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cms.plugin.permissions.R;

final class BackgroundSwapListener extends AnimatorListenerAdapter {

    private TutorialWindow owner;

    BackgroundSwapListener(TutorialWindow tutorialWindow) {
        owner = tutorialWindow;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.animatedImage.setBackgroundResource(R.drawable.dz);
        owner.backgroundImage.setBackgroundResource(R.drawable.fe);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // In the end state both backgrounds have changed again and animatedImage is GONE, taking
        // no layout space until ImageShowListener makes it visible on the next run.
        owner.animatedImage.setBackgroundResource(R.drawable.e0);
        owner.backgroundImage.setBackgroundResource(R.drawable.ff);
        owner.animatedImage.setVisibility(View.GONE);
    }

}
