/*
 * Lifts the hand image 10 dp up over 500 ms with a nineoldandroids animator and then hands off to
 * HandAnimationEndListener. It does nothing if the view has not been created yet.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.common.utils.ScreenUtil;
import com.nineoldandroids.animation.ObjectAnimator;

final class HandAnimationRunnable implements Runnable {
	private GuideView owner;

	HandAnimationRunnable(GuideView guideView){
		owner = guideView;
	}

	@Override
	public final void run() {
		if (owner.handImage != null) {
			final int offset = ScreenUtil.dipToPx(owner.context, 10);

			ObjectAnimator animator = ObjectAnimator.ofFloat(owner.handImage, "translationY", new float[]{0, -offset});
			animator.setDuration(500);
			animator.addListener( new HandAnimationEndListener(owner) );
			animator.start();
		}
	}
}
