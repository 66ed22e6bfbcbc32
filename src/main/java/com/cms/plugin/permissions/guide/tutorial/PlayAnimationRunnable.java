/*
 * Restarts GuideAnimator's sequence when run; it serves as hideRunnable, which ShowGuideListener
 * posts.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class PlayAnimationRunnable implements Runnable{
	private GuideAnimator owner;

	PlayAnimationRunnable(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void run() {
		owner.playAnimation();
	}
}
