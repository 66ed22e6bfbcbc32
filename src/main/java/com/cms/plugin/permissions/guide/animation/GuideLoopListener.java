/*
 * Ends GuideAnimator's final slide: it switches cardImage to the g8 drawable and clears firstRun,
 * so the next pass starts stepImage shifted.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cms.plugin.permissions.R;

final class GuideLoopListener extends AnimatorListenerAdapter {

    private GuideAnimator guide;

    GuideLoopListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationStart(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        guide.cardImage.setImageResource(R.drawable.g8);
        guide.firstRun = false;
    }
}
