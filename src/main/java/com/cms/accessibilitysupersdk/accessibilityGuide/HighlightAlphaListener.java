/*
 * Passes each value of the animator to the ripple view as its highlight alpha. The animator must
 * produce Integer values, or the cast fails.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.ValueAnimator;

final class HighlightAlphaListener implements ValueAnimator.AnimatorUpdateListener {

	private AccessibilityHelperView helper;

	HighlightAlphaListener(final AccessibilityHelperView popup) {
		helper = popup;
	}


	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int alpha = (Integer) animation.getAnimatedValue();
		helper.rippleView.setHlAlpha(alpha);
	}
}
