/*
 * When the hand's lift animation ends, swaps the hand background to drawable dz and, after 500 ms
 * on the view's handler, lets ResetIconRunnable restore the icons.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class HandAnimationEndListener extends AnimatorListenerAdapter {
	private GuideView owner;

	HandAnimationEndListener(GuideView guideView){
		owner = guideView;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.handImage.setBackgroundResource(R.drawable.dz);

		owner.handler.postDelayed(new ResetIconRunnable(owner), 500);
	}
}
