/*
 * Builds the opening sequence of the tutorial window once and caches it on the window; every later
 * run restarts that same cached set. In order, the image rises, the backgrounds swap, the hint
 * slides down into place, and then fadeImage fades in.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.common.utils.ScreenUtil;

final class ShowAnimationRunnable implements Runnable {

    private TutorialWindow owner;

    ShowAnimationRunnable(TutorialWindow tutorialWindow) {
        owner = tutorialWindow;
    }

    @Override
    public final void run() {
        // Only the first run creates the animators, so later runs never attach a second copy of
        // the listeners.
        if (owner.animatorSet == null) {
            AnimatorSet animatorSet = new AnimatorSet();
            // 移动补间动画
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(owner.animatedImage, "translationY", 0, -ScreenUtil.dipToPx(owner.context, 25));
            translateAnimator.setDuration(500);
            translateAnimator.addListener(new ImageShowListener(owner));
            // This delay belongs to the first animator, so the whole chain waits for it. The full
            // sequence takes 800 + 500 + 300 + 1000 + 1000 = 3600 ms.
            translateAnimator.setStartDelay(800);
            // 背景替换的补间动画
            ValueAnimator valueAnimator1 = ValueAnimator.ofInt(1, 100);
            // No update listener reads this animator's value; it only provides a 300 ms slot for
            // the start and end hooks of BackgroundSwapListener.
            valueAnimator1.setDuration(300);
            valueAnimator1.addListener(new BackgroundSwapListener(owner));
            // 显示文字补间动画
            ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(owner.hintLayout, "translationY", -ScreenUtil.dipToPx(owner.context, 15), 0);
            translateAnimator1.setDuration(1000);
            translateAnimator1.addListener(new ViewVisibilityListener(owner));
            // 淡入补间动画
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(owner.fadeImage, "alpha", 0.0f, 1.0f);
            alphaAnimator.setDuration(1000);
            alphaAnimator.addListener(new AnimationEndListener(owner));
            // 顺序动画
            animatorSet.play(translateAnimator).before(valueAnimator1);
            animatorSet.play(valueAnimator1).before(translateAnimator1);
            animatorSet.play(translateAnimator1).before(alphaAnimator);
            // 标记动画
            owner.animatorSet = animatorSet;
        }
        owner.animatorSet.start();
    }

}
