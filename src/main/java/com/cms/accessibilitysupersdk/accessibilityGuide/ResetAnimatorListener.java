/*
 * Wraps an animation at both ends. At the start it activates the toggle view. At the end it resets
 * the toggle, returns the arrow to zero translation and scrolls the scroll view back to the top.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

final class ResetAnimatorListener extends AnimatorListenerAdapter {

	private AccessibilityHelperView helper;

	ResetAnimatorListener(final AccessibilityHelperView popup) {
		helper = popup;
	}


	@Override
	public void onAnimationStart(final Animator animation) {
		helper.toggleView.activate();
	}


	@Override
	public void onAnimationEnd(final Animator animation) {
		helper.toggleView.resetState();
		ViewHelper.setTranslationX(helper.arrowView, 0);
		ViewHelper.setTranslationY(helper.arrowView, 0);
		helper.scrollView.scrollTo(0, 0);
	}
}
