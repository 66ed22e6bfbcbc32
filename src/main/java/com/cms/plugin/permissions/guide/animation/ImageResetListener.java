/*
 * Sets GuideAnimator's handView to the cm drawable when a 10 ms reset step ends or is cancelled;
 * the step exists only to time this switch within the sequence.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;

final class ImageResetListener implements Animator.AnimatorListener {

    private GuideAnimator guide;

    ImageResetListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationStart(Animator animation) {

    }

    public final void onAnimationRepeat(Animator animation) {

    }

    public final void onAnimationEnd(Animator animation) {
        // A null handView is skipped, but a non-null one must be an ImageView for the cast below;
        // appContext is used without a check.
        if (guide.handView != null) {
            ((ImageView) guide.handView).setImageDrawable(
                    guide.appContext.getResources().getDrawable(R.drawable.cm));
        }
    }

    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);

    }
}
