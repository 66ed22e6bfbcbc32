/*
 * Listener for the fourth button move. As the move starts, thirdToggle is made visible and reset
 * for the toggle step that follows; on end or cancel the button is pinned at -63 dp, where the
 * move finishes.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.common.utils.ScreenUtil;

final class ButtonYCompleteListener extends AnimatorListenerAdapter {
	private GuideAnimator owner;

	ButtonYCompleteListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		owner.thirdToggle.setVisibility( View.VISIBLE );
		owner.thirdToggle.reset();
		owner.thirdToggle.setVisibility( View.VISIBLE );
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.targetView.setTranslationY( ScreenUtil.dipToPx(owner.context, -63) );
	}
}
