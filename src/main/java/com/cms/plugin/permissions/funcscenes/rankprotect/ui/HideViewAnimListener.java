/*
 * Hides the scan view with GONE once its animation ends, so it also stops taking layout space. It
 * listens through the nineoldandroids animator types, not the platform ones.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画监听器 - 扫描视图动画结束回调
 * 用途：动画结束时隐藏扫描视图
 */
final class HideViewAnimListener extends AnimatorListenerAdapter {

    private RankProtectScanView scanView;

    HideViewAnimListener(RankProtectScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.scanView.setVisibility(View.GONE);
    }
}
