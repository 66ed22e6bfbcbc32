/*
 * Listener for the nineoldandroids library that calls the Flyme 6 activity's static
 * fadeInThirdImage once the animation it is attached to ends; its other callbacks do nothing.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 第二个图片动画完成监听
 */
final class Flyme6SecondAnimationEndListener extends AnimatorListenerAdapter {

    private Flyme6AutoSetupPermissionTutorialActivity activity;

    Flyme6SecondAnimationEndListener(Flyme6AutoSetupPermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Flyme6AutoSetupPermissionTutorialActivity.fadeInThirdImage(activity);
    }
}
