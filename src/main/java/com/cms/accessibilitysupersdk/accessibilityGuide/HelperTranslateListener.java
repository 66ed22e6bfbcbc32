/*
 * Moves the helper's arrow in a straight line as an animator runs, placing it at start plus
 * fraction times offset on each axis.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.os.Build;

import com.nineoldandroids.animation.ValueAnimator;

final class HelperTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    private float startY;
    private float deltaY;
    private AccessibilityHelperView helperView;

    private float deltaX;
    private float startX;

    HelperTranslateListener(AccessibilityHelperView helperView, float deltaX, float startX, float deltaY, float startY) {
        this.helperView = helperView;
        this.deltaX = deltaX;
        this.startX = startX;
        this.deltaY = deltaY;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation){
        // Below API 12 updates are ignored and the arrow keeps its position.
        if (Build.VERSION.SDK_INT >= 12) {
            float fraction = animation.getAnimatedFraction();
            // Example: start -80, offset 120 and fraction 0.5 give -80 + 60 = -20.
            float dx = startX + fraction * deltaX;
            float dy = startY + fraction * deltaY;
            helperView.arrowView.setTranslationX(dx);
            helperView.arrowView.setTranslationY(dy);
        }
    }
}
