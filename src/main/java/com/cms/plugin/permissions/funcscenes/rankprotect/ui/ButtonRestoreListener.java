/*
 * Animator listener that, when an animation ends, re-enables the host's action button and then
 * fades out the host's animated view.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Re-enables the action button once the animation has ended.
 */
final class ButtonRestoreListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    ButtonRestoreListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The button may be null; the fade-out still runs in that case.
        if (this.activity.actionButton != null) {
            this.activity.actionButton.setEnabled(true);
        }
        this.activity.fadeOutAnimatedView();
    }
}
