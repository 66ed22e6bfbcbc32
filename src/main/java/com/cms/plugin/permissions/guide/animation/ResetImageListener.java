/*
 * Sets the given ImageView to the cm drawable when the 10 ms step from
 * GuideHelper.createResetAnimator ends or is cancelled. GuideStepAnimator uses it on handImage
 * before each card slide.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.content.Context;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;

final class ResetImageListener implements Animator.AnimatorListener {

    private Context context;
    private ImageView imageView;

    ResetImageListener(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    public final void onAnimationStart(Animator animation) {

    }

    public final void onAnimationRepeat(Animator animation) {

    }

    public final void onAnimationEnd(Animator animation) {
        // With a null view or context the step changes nothing instead of throwing.
        if (imageView == null || context == null) {
            return;
        }
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.cm));
    }

    /**
     * Sending cancel to the end handler means a cancelled step still leaves cm on the view.
     */
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
