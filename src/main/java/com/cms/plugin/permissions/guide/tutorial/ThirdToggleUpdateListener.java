/*
 * On each frame of the last toggle step, copies the animator's 0 to 1 fraction into thirdToggle,
 * which ButtonYCompleteListener showed and reset just before.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.ValueAnimator;

final class ThirdToggleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private GuideAnimator owner;

	ThirdToggleUpdateListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float animatedFraction = animation.getAnimatedFraction();

		owner.thirdToggle.setFraction( animatedFraction );
	}

}
