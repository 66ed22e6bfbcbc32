/*
 * Used on GuideAnimator's 10 ms pause animators, which come before each button move. On end or
 * cancel the button image becomes drawable cv, so the moves run with that image and the toggle
 * steps run with cu.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;

final class SetImageListener implements Animator.AnimatorListener {
	private GuideAnimator owner;

	SetImageListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if ( owner.targetView != null )
			((ImageView)owner.targetView).setImageDrawable( owner.context.getResources().getDrawable( R.drawable.cv ));
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}
}
