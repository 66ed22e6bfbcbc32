/*
 * Turns on the ripple view's stroke as soon as the animator it listens to starts.
 * DismissEndListener turns the stroke off when an animation ends.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ShowOnStartListener extends AnimatorListenerAdapter {
	private AccessibilityHelperView helper;

	ShowOnStartListener(final AccessibilityHelperView accessibilityHelperView) {
		helper = accessibilityHelperView;
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		helper.rippleView.setStrokeEnabled(true);
	}
}
