/*
 * Runnable that shows the tip text and slides it in from the right with NineOldAndroids'
 * ObjectAnimator.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

final class SlideInTask implements Runnable {

    private TextView view;

    SlideInTask(final TextView view_) {
        view = view_;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
        // The width is read when this runs; the text is INVISIBLE rather than GONE before this, so
        // it has been laid out. translationX goes from that width to 0 over 300 ms.
        ObjectAnimator
                .ofFloat(view, "translationX", view.getWidth(), 0)
                .setDuration(300)
                .start();
    }
}
