/*
 * Applies each animated float to the Y translation of both handImage and handView, so they rise
 * together during GuideAnimator's first move from 0 to dipToPx(-60).
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.ValueAnimator;

final class TranslateYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private GuideAnimator guide;

    TranslateYUpdateListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        // Both views are used without null checks, so both must be bound before the move runs.
        guide.handImage.setTranslationY((float) animation.getAnimatedValue());
        guide.handView.setTranslationY((float) animation.getAnimatedValue());
    }
}
