/*
 * On each frame of the rising animator, sets the translationY of every non-null floating view to
 * the current value, from 0 to -192 dp, and holds fourthToggle's fraction at 0.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslateViewsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private GuideAnimator owner;

	TranslateViewsUpdateListener(GuideAnimator guideAnimator){
		owner = guideAnimator;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		for (Object view : owner.floatingViews) {
			if (view != null) {
				((View) view).setTranslationY( (float) animation.getAnimatedValue() );
				owner.fourthToggle.setFraction( 0 );
			}
		}
	}
}
