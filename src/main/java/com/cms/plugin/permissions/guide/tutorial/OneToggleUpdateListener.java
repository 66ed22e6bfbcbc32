/*
 * On each frame of the first toggle step, copies the animator's 0 to 1 fraction into fourthToggle,
 * the toggle shown as the button first arrives.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.ValueAnimator;

final class OneToggleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private GuideAnimator owner;

	OneToggleUpdateListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float animatedFraction = animation.getAnimatedFraction();

		owner.fourthToggle.setFraction( animatedFraction );
	}
}
