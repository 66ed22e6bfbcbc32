/*
 * On each frame of the third toggle step, copies the animator's 0 to 1 fraction into secondToggle,
 * which ShowGuideListener set to 0 earlier in the run.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.ValueAnimator;

final class SecondToggleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private GuideAnimator owner;

	SecondToggleUpdateListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float animatedFraction = animation.getAnimatedFraction();

		owner.secondToggle.setFraction( animatedFraction );
	}
}
