/*
 * On each frame, passes the elapsed fraction to the toggle view's coefficient and fades the arrow
 * by the inverse amount; at fraction 0.25 the coefficient is 0.25 and the arrow's alpha is 0.75.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.os.Build;

import com.nineoldandroids.animation.ValueAnimator;

final class CoefAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private AccessibilityHelperView helper;

	CoefAlphaUpdateListener(final AccessibilityHelperView popup) {
		helper = popup;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		// Frames do nothing below API 12.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			float f = animation.getAnimatedFraction();
			helper.toggleView.setCoef(f);
			helper.arrowView.setAlpha(1 - f);
		}
	}
}
