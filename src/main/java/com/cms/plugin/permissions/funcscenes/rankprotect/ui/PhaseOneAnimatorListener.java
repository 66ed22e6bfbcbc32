package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 第一阶段动画结束后继续后续步骤
 */
final class PhaseOneAnimatorListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    PhaseOneAnimatorListener(RankProtectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Both calls run only after the first-phase animation ends; the status fade starts first.
        this.activity.startStatusFadeAnimation();
        this.activity.startPanelAnimations();
    }
}
