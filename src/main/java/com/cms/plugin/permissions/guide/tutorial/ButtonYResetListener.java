/*
 * Listener for the second button move. On end or cancel it pins the button's translationY at -155
 * dp, the move's end value, so the third move starts from there.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.common.utils.ScreenUtil;

final class ButtonYResetListener extends AnimatorListenerAdapter {
	private GuideAnimator owner;

	ButtonYResetListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.targetView.setTranslationY( ScreenUtil.dipToPx(owner.context, -155) );
	}
}
