/*
 * Handles the end of GuideAnimator's first toggle step. It schedules the next playAnimation 5000
 * ms later on fourthToggle, sets the other three toggles to 0 and resets firstToggle, then shows
 * hintLayout with a 500 ms fade-in.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;

final class ShowGuideListener extends AnimatorListenerAdapter {
	private GuideAnimator owner;

	ShowGuideListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.fourthToggle.postDelayed( owner.hideRunnable, 5000 );

		// A single null check on firstToggle covers the whole block, so the three toggles are
		// expected to be set together.
		if ( owner.firstToggle != null ) {
			owner.secondToggle.setFraction( 0 );
			owner.thirdToggle.setFraction( 0 );
			owner.firstToggle.setFraction( 0 );

			owner.firstToggle.setVisibility(View.VISIBLE);
			owner.firstToggle.reset();
			owner.firstToggle.setVisibility(View.VISIBLE);
		}

		owner.hintLayout.setVisibility( View.VISIBLE );
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(500);
		alphaAnim.start();
		owner.hintLayout.setAnimation( alphaAnim );
	}
}
