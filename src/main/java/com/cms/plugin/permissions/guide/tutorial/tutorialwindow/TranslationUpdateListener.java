/*
 * Applies the current animated value as translationY to every non-null view in the animator's
 * target list, so all of them move together as one group.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private TutorialAnimator owner;

    TranslationUpdateListener(TutorialAnimator tutorialAnimator) {
        owner = tutorialAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        for (Object targetView : owner.targetViews) {
            // The value is a Float running from 0 to startTranslationY. Each non-null element of
            // the raw list must be a View, or the cast throws.
            if (targetView != null) {
                ((View)targetView).setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
            }
        }
    }

}
