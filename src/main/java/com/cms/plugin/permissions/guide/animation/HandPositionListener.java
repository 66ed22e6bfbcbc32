/*
 * Listener for GuideAnimator's first hand move. It shows handView when the move starts, and pins
 * handView at the move's end position when the move ends or is cancelled.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.common.utils.ScreenUtil;

final class HandPositionListener extends AnimatorListenerAdapter {

    private GuideAnimator guide;

    HandPositionListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    public final void onAnimationEnd(Animator animation) {
        // The raw 10 matches holder1X's end value, which also uses 10 without dipToPx; Y matches
        // holder1Y's end value.
        guide.handView.setTranslationX(10);
        guide.handView.setTranslationY(ScreenUtil.dipToPx(guide.appContext, -25));
    }

    public final void onAnimationStart(Animator animation) {
        guide.handView.setVisibility(View.VISIBLE);
    }
}
