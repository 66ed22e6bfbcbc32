/*
 * Runnable that restarts its TutorialAnimator's demo loop when run; RepeatScheduleListener posts
 * it after each pass.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

final class AnimationStarter implements Runnable {

    private TutorialAnimator owner;

    AnimationStarter(TutorialAnimator tutorialAnimator) {
        owner = tutorialAnimator;
    }

    @Override
    public final void run() {
        owner.startAnimation();
    }

}
