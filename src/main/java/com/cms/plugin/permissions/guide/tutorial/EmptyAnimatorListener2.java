/*
 * Listener whose start and end callbacks do nothing; GuideAnimator attaches it to the firstToggle
 * step.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EmptyAnimatorListener2 extends AnimatorListenerAdapter{
	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
	}
}
