/*
 * On each frame of GuideAnimator's second toggle step, copies the animator's 0 to 1 fraction into
 * firstToggle, which ShowGuideListener set to 0 earlier in the run.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.ValueAnimator;

final class FirstToggleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private GuideAnimator owner;

	FirstToggleUpdateListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {

		float animatedFraction = animation.getAnimatedFraction();

		owner.firstToggle.setFraction( animatedFraction );
	}
}
