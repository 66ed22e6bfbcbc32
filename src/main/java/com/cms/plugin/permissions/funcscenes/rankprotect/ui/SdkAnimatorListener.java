package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

/**
 * 动画结束后允许点击按钮，Android 5.0 及以上继续后续步骤
 */
final class SdkAnimatorListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    SdkAnimatorListener(RankProtectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.activity.actionButton != null) {
            this.activity.actionButton.setEnabled(true);
        }

        // API 21 is Android 5.0. On older versions the button is still enabled, but the reveal is
        // never called.
        if (Build.VERSION.SDK_INT >= 21) {
            this.activity.startRevealAnimation();
        }
    }
}
