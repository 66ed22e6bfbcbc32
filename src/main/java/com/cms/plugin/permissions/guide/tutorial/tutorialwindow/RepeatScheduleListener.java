/*
 * Keeps the demo loop going: when the switch animation ends, it schedules a restart 1500 ms later,
 * unless stopAnimation has set the stopped flag.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RepeatScheduleListener extends AnimatorListenerAdapter {

    private TutorialAnimator owner;


    RepeatScheduleListener(TutorialAnimator tutorialAnimator) {
        owner = tutorialAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!owner.stopped) {
            // The restart is posted on the toggle button, so stopAnimation and startAnimation can
            // cancel it with removeCallbacks on the same view.
            owner.toggleButton.postDelayed(owner.restartRunnable, 1500);
        }
    }

}
