/*
 * At the end of the show animation, it starts the scan animation first and only then calls
 * onShowAnimationEnd, so the scan has already been started when that callback runs.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听器 - 进场动画结束回调
 * 用途：动画结束后开始扫描动画
 */
final class ShowCompleteAnimListener extends AnimatorListenerAdapter {
    private RankProtectPage host;

    ShowCompleteAnimListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        host.startScanAnimation();
        host.onShowAnimationEnd();
    }
}
