/*
 * Links two icon animations. When the first animator ends, it hides iconView, shows secondIconView
 * and starts the dismiss animator built for it with the stored index.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.view.View;

final class MiuiShortcutAnimEndListener implements Animator.AnimatorListener {
    private MIUIShortcutPermissionTutorialActivity activity;
    /**
     * Passed unchanged to createDismissAnimator.
     */
    private int index;

    MiuiShortcutAnimEndListener(final MIUIShortcutPermissionTutorialActivity activity, final int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(final Animator anim) {
    }

    @Override
    public final void onAnimationRepeat(final Animator anim) {
    }

    @Override
    public final void onAnimationEnd(final Animator anim) {
        // INVISIBLE keeps the icon's layout space, so neighbouring views stay in place while the
        // second icon appears.
        this.activity.iconView.setVisibility(View.INVISIBLE);
        this.activity.secondIconView.setVisibility(View.VISIBLE);
        MIUIShortcutPermissionTutorialActivity.createDismissAnimator(this.activity.secondIconView, this.index).start();
    }

    @Override
    public final void onAnimationCancel(final Animator anim) {
    }
}
