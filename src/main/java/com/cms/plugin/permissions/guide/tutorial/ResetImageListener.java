/*
 * Used on GuideAnimator's 10 ms delay animators. When one ends or is cancelled, the button image
 * becomes drawable cu. The cast needs targetView to be an ImageView, and a null targetView is
 * skipped.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;

final class ResetImageListener implements Animator.AnimatorListener {
	private GuideAnimator owner;

	ResetImageListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if ( owner.targetView != null )
			((ImageView)owner.targetView).setImageDrawable( owner.context.getResources().getDrawable( R.drawable.cu) );
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}
}
