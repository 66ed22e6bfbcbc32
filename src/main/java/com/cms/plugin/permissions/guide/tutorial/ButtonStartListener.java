/*
 * Listener for the button's first move in GuideAnimator. As the move starts it shows and resets
 * fourthToggle and shows the button; on end or cancel it pins the button at startX and -139 dp,
 * where that move finishes.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.common.utils.ScreenUtil;

final class ButtonStartListener extends AnimatorListenerAdapter {
	private GuideAnimator owner;

	ButtonStartListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		owner.fourthToggle.setVisibility( View.VISIBLE );
		owner.fourthToggle.reset();
		owner.targetView.setVisibility( View.VISIBLE );
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		// Cancel runs the end logic, so a cancelled step still leaves the button at its end point.
		onAnimationEnd(animation);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.targetView.setTranslationX( owner.startX );
		owner.targetView.setTranslationY( ScreenUtil.dipToPx(owner.context, -139) );
	}
}
