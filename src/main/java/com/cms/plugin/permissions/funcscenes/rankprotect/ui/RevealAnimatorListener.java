package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 圆形展开结束后淡出动画视图
 */
final class RevealAnimatorListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    RevealAnimatorListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.fadeOutAnimatedView();
    }
}
