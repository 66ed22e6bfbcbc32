/*
 * Listener for GuideAnimator's second hand move: on end or cancel it pins handView at X
 * dipToPx(30), Y dipToPx(-30), the move's end values.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.common.utils.ScreenUtil;

final class HandResetListener extends AnimatorListenerAdapter {

    private GuideAnimator guide;

    HandResetListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationStart(Animator animation) {

    }

    /**
     * Sending cancel to the end handler means a cancelled move still leaves the hand at its end
     * position rather than part way.
     */
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    public final void onAnimationEnd(Animator animation) {
        guide.handView.setTranslationX(ScreenUtil.dipToPx(guide.appContext, 30));
        guide.handView.setTranslationY(ScreenUtil.dipToPx(guide.appContext, -30));
    }
}
