/*
 * Moves the arrow in a straight line toward (targetX, targetY) as the animation advances, with the
 * whole path raised by offsetY. For targets 200 and 100 with an offset of 40, fraction 0.5 gives a
 * translation of (100, 10), and fraction 0 starts at (0, -40). Frames do nothing below API 12.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.os.Build;

import com.nineoldandroids.animation.ValueAnimator;

final class TranslateUpdateListener  implements  ValueAnimator.AnimatorUpdateListener{
	private AccessibilityHelperView view;
	private float targetY;
	private float targetX;
	private float offsetY;


	TranslateUpdateListener(final AccessibilityHelperView helper, final float tX, final float tY, final float offset) {
		view = helper;
		targetX = tX;
		targetY = tY;
		offsetY = offset;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			float f = animation.getAnimatedFraction();
			float x = f * targetX;
			float y = f * targetY - offsetY;
			view.arrowView.setTranslationX(x);
			view.arrowView.setTranslationY(y);
		}
	}
}
