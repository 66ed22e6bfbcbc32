/*
 * Sets the animator's target image to drawable cv when a 10 ms timed step ends or is cancelled,
 * which switches the icon at that point in the loop.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;

final class ImageSetListener implements Animator.AnimatorListener {

    private TutorialAnimator owner;

    ImageSetListener(TutorialAnimator tutorialAnimator) {
        owner = tutorialAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // When targetView is unset this does nothing; when it is set it must be an ImageView, or
        // the cast throws.
        if (owner.targetView != null) {
            ((ImageView) owner.targetView).setImageDrawable(owner.context.getResources().getDrawable(R.drawable.cv));
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel applies the same switch, so a step that is ended early still shows the switched
        // icon.
        onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
