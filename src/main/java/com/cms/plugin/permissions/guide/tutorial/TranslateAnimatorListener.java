/*
 * Listener on an android.animation animator whose state lives in a GuideAnimator: on start it
 * shows and resets secondToggle, and on end or cancel it sets targetView's translationY to -109 dp
 * in pixels.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.common.utils.ScreenUtil;

final class TranslateAnimatorListener extends AnimatorListenerAdapter {

    private GuideAnimator owner;

    /**
     * 构造动画监听器，传入一个动画实例
     */
    TranslateAnimatorListener(GuideAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Visibility is set both before and after reset, so the toggle is visible whatever reset
        // does to it.
        owner.secondToggle.setVisibility(View.VISIBLE);
        owner.secondToggle.reset();
        owner.secondToggle.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel takes the end path, so targetView gets its final offset either way.
        onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.targetView.setTranslationY(ScreenUtil.dipToPx(owner.context, -109.0F));
    }
}
