/*
 * Scrolls the helper's scroll view down by the animated value and shifts the arrow up by the same
 * amount. A value of 120.7 scrolls to 120, because the cast truncates, and sets the arrow's
 * translation to -120.7.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private AccessibilityHelperView helper;

	ScrollUpdateListener(final AccessibilityHelperView popup) {
		helper = popup;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		float f = (Float) animation.getAnimatedValue();
		helper.scrollView.scrollTo(0, (int) f);
		ViewHelper.setTranslationY(helper.arrowView , -f);
	}
}
