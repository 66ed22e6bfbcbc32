/*
 * Shows GuideStepAnimator's hand image when the mode-3 hand move, animator2, starts; end and
 * cancel change nothing.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class StepVisibilityListener extends AnimatorListenerAdapter {

    private GuideStepAnimator guide;

    StepVisibilityListener(GuideStepAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    public final void onAnimationEnd(Animator animation) {
    }

    public final void onAnimationStart(Animator animation) {
        // bindViews can store null, so the view is checked before use.
        if (guide.handImage != null) {
            guide.handImage.setVisibility(View.VISIBLE);
        }
    }
}
