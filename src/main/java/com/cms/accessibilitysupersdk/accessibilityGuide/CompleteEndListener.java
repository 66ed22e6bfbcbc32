/*
 * When the animator it is attached to finishes, starts the helper view's exit animation, so the
 * exit animation follows directly after the first one.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class CompleteEndListener extends AnimatorListenerAdapter {

	private AccessibilityHelperView helper;

	CompleteEndListener(final AccessibilityHelperView accessibilityHelperView) {
		helper = accessibilityHelperView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		helper.playExitAnimation();
	}
}
