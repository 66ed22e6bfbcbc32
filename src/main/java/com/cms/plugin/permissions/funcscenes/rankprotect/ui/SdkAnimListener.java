/*
 * When an animation ends, it re-enables the page's action button if the button exists. Only on API
 * 21 or newer does it then start the ring animation; older devices just get the enabled button.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

/**
 * 动画监听器 - 动画结束回调
 * 用途：动画结束后启用按钮，Android 5.0 及以上再播放环形动画
 */
final class SdkAnimListener extends AnimatorListenerAdapter {
    private RankProtectPage host;

    SdkAnimListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (host.actionTextView != null) {
            host.actionTextView.setEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            host.startRingAnimation();
        }
    }
}
