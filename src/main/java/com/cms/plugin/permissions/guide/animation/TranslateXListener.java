/*
 * Copies each animated value into one ImageView's X translation; GuideStepAnimator's card slides
 * use it.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class TranslateXListener implements ValueAnimator.AnimatorUpdateListener {
    private ImageView image;

    TranslateXListener(ImageView iv) {
        
        image = iv;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator would
        // throw here.
        image.setTranslationX((float) animation.getAnimatedValue());
    }
}
