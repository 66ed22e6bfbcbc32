/*
 * When the page's entry animator finishes, it re-enables the action button if one exists and then
 * starts the page's follow-up entry animations.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听器 - 进场动画结束回调
 * 用途：动画结束后启用按钮并播放后续动画
 */
final class EnableButtonAnimListener extends AnimatorListenerAdapter {
    private RankProtectPage host;

    EnableButtonAnimListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The null check covers a missing button view; playEntryAnimations runs in either case.
        if (host.actionTextView != null) {
            host.actionTextView.setEnabled(true);
        }
        host.playEntryAnimations();
    }
}
