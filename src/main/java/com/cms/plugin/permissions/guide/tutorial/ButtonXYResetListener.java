/*
 * Listener for the fifth button move, which takes the button back to its rest spot. On end or
 * cancel it pins translationY at -17 dp and translationX at 0, which are that move's end values.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.common.utils.ScreenUtil;

final class ButtonXYResetListener extends AnimatorListenerAdapter {
	private GuideAnimator owner;

	ButtonXYResetListener(GuideAnimator guideAnimator){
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
		owner.targetView.setTranslationY( ScreenUtil.dipToPx(owner.context, -17) );
		owner.targetView.setTranslationX( ScreenUtil.dipToPx(owner.context, 0) );
	}
}
