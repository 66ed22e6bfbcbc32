/*
 * Ends the 500 ms fade step of GuideAnimator's sequence: it queues the next pass after 3000 ms and
 * fades the tip layout in.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;

final class FadeInListener extends AnimatorListenerAdapter {

    private GuideAnimator guide;

    FadeInListener(GuideAnimator guide) {
        this.guide = guide;
    }

    public final void onAnimationStart(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        // This fires while about 1030 ms of steps remain (10+500+10+500+10), so the restart lands
        // roughly 2 s after the sequence ends.
        guide.stepImage.postDelayed(guide.restartTask, 3000);
        guide.tipLayout.setVisibility(View.VISIBLE);

        // A separate 300 ms view Animation from alpha 0 to 1 on the tip layout, which was just
        // made visible; startAnimation hides the layout again at the start of each pass.
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(300);
        aa.start();
        guide.tipLayout.setAnimation(aa);
    }
}
