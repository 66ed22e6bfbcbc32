/*
 * Animator listener whose start and end callbacks do nothing; the adapter's other callbacks are
 * empty as well, so attaching it has no effect.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 空操作动画监听器
 */
final class EmptyAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }
}
