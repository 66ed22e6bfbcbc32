/*
 * Animator listener that re-enables the host's action button when an animation ends, then starts
 * the host's reveal animation.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

/**
 * Re-enables the action button once the animation has ended.
 */
final class SdkRestoreListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    SdkRestoreListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.activity.actionButton != null) {
            this.activity.actionButton.setEnabled(true);
        }
        // Below API level 21 the reveal step is skipped, and only the button is re-enabled.
        if (Build.VERSION.SDK_INT >= 21) {
            this.activity.startRevealAnimation();
        }
    }
}
