/*
 * Applies each animated float to the X translation of GuideAnimator's stepImage, which drives the
 * last slide from 0 to dipToPx(22).
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.ValueAnimator;

final class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private GuideAnimator guide;

    TranslateXUpdateListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; stepImage is used without a null check.
        guide.stepImage.setTranslationX((float) animation.getAnimatedValue());
    }
}
