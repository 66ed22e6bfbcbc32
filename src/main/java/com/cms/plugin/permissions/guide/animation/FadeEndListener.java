/*
 * Ends a card slide built by GuideStepAnimator.createCardAnimator: it queues the next full pass of
 * the guide, sets the reset view to its g8 drawable and marks the guide as past its first run.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;

final class FadeEndListener extends AnimatorListenerAdapter {


    private GuideStepAnimator guide;
    private ImageView hintView;
    private ImageView cardView;


    FadeEndListener(GuideStepAnimator guide, ImageView forTranslateImageView, ImageView forResetImageView) {
        this.guide = guide;
        this.hintView = forTranslateImageView;
        this.cardView = forResetImageView;
    }

    public final void onAnimationStart(Animator animation) {

    }

    public final void onAnimationEnd(Animator animation) {
        // View.postDelayed runs restartTask, a GuideStepRunnable, on the UI thread 3000 ms later,
        // and that calls startAnimation again, so the guide loops with a pause.
        hintView.postDelayed(guide.restartTask, 3000);
        cardView.setImageResource(R.drawable.g8);
        // Later passes set the slid view's X back to 0 before animating it.
        guide.firstRun = false;
    }
}
