/*
 * Animator listener that, when its animation ends, starts the host's panel animations and then
 * unregisters the host's permission receiver.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScanEndListener extends AnimatorListenerAdapter {
    private RankProtectActivity activity;

    ScanEndListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.startPanelAnimations();
        this.activity.unregisterPermissionReceiver();
    }
}
