/*
 * On each frame, lastView's alpha and rippleView's fraction follow the animated value while
 * scrollView fades the opposite way; a value of 0.3 gives 0.3, 0.3 and 0.7. Frames do nothing
 * below API 12.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.os.Build;

import com.nineoldandroids.animation.ValueAnimator;

final class CrossFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private AccessibilityHelperView helper;

	CrossFadeUpdateListener(final AccessibilityHelperView popup) {
		helper = popup;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			float f = (Float) animation.getAnimatedValue();
			helper.lastView.setAlpha(f);
			helper.rippleView.setFraction(f);
			helper.scrollView.setAlpha(1 - f);
		}
	}
}
