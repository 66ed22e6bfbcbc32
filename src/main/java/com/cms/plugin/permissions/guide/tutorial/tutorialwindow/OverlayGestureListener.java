/*
 * Gesture handling for TipOverlay, where only a single tap acts. It reports action 2 for the guide
 * id, hides the tip and broadcasts "action_show_guide" with the guide id in the
 * "parameter_show_again_guide" extra. All other callbacks return false or do nothing.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cms.plugin.permissions.report.PermissionActionReport;

final class OverlayGestureListener implements GestureDetector.OnGestureListener {

    private TipOverlay owner;

    OverlayGestureListener(final TipOverlay owner_) {
        owner = owner_;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        new PermissionActionReport().reportSourceAction(owner.guideId, 2);
        owner.hide();
        // An implicit broadcast sent through the overlay's application context.
        Intent intent = new Intent("action_show_guide");
        intent.putExtra("parameter_show_again_guide", owner.guideId);
        owner.context.sendBroadcast(intent);
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                  float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
