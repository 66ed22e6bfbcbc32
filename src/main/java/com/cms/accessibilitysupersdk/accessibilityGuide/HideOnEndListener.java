/*
 * When the animation it listens to ends, calls the helper view's startAnimation with false.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class HideOnEndListener extends AnimatorListenerAdapter {
	private AccessibilityHelperView helper;

	HideOnEndListener(final AccessibilityHelperView popup) {
		helper = popup;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		helper.startAnimation(false);
	}
}
