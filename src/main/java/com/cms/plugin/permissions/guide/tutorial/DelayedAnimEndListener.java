/*
 * Reacts to the end of a nineoldandroids animation by scheduling a DelayedRestartTask on the
 * view's handler 1000 ms later.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

final class DelayedAnimEndListener extends AnimatorListenerAdapter {
    /**
     * DelayedRestartTask reads this field through its parent reference.
     */
    final SwitchOnAnimView view;

    DelayedAnimEndListener(final SwitchOnAnimView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        this.view.handler.postDelayed(new DelayedRestartTask(this), 1000L);
    }
}
