/*
 * Turns off the ripple view's stroke when its animation ends. ShowOnStartListener turns the stroke
 * on at the start of an animation.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class DismissEndListener extends AnimatorListenerAdapter {

	private AccessibilityHelperView helper;

	DismissEndListener(final AccessibilityHelperView helperView) {
		this.helper = helperView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		helper.rippleView.setStrokeEnabled(false);
	}
}
