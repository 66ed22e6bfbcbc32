package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后允许点击按钮并继续后续步骤
 */
final class EnableButtonAnimatorListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    EnableButtonAnimatorListener(RankProtectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // The button is enabled only once the animation ends. If the button is null it is skipped,
        // and the animated view still fades out.
        if (this.activity.actionButton != null) {
            this.activity.actionButton.setEnabled(true);
        }

        this.activity.fadeOutAnimatedView();
    }
}
