/*
 * On each frame, applies the animator's float value as the alpha of the helper's arrow and scroll
 * views together, so both fade in step.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private AccessibilityHelperView helper;

	AlphaUpdateListener(final AccessibilityHelperView popup) {
		helper = popup;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		float f = (Float) animation.getAnimatedValue();

		ViewHelper.setAlpha(helper.arrowView, f);
		ViewHelper.setAlpha(helper.scrollView, f);
	}
}
