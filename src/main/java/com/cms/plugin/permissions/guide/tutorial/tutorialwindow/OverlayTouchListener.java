/*
 * Moves the TipOverlay window vertically as the finger drags, then hands every event to the
 * gesture detector so taps still reach OverlayGestureListener. It works through fields it shares
 * with the owner: the status bar offset, the touch positions and the window layout params.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.common.utils.ScreenUtil;

final class OverlayTouchListener implements View.OnTouchListener {

    private TipOverlay owner;

    OverlayTouchListener(final TipOverlay owner_) {
        owner = owner_;
    }

    @Override
    public final boolean onTouch(android.view.View v, MotionEvent event) {
        // The status bar height is read once and cached in the owner; 0 means it has not been read
        // yet.
        if (owner.statusBarOffset == 0) {
            owner.statusBarOffset = ScreenUtil.getStatusBarHeight();
        }
        // Screen Y with the status bar height removed, used as the window's y coordinate.
        owner.touchRawY = event.getRawY() - owner.statusBarOffset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Y of the finger inside the view, so the point that was grabbed stays under the
                // finger.
                owner.touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                // A move is applied only while the owner has its window manager, view and params
                // and is marked shown.
                if (owner.windowManager != null
                        && owner.rootView != null
                        && owner.layoutParams != null
                        && owner.shown) {
                    // Example: raw Y 800, status bar 60 and touch-down Y 20 give a window y of
                    // 720. Gravity switches to RIGHT|TOP so y counts from the top.
                    owner.layoutParams.y = (int) (owner.touchRawY - owner.touchDownY);
                    owner.layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    owner.windowManager.updateViewLayout(owner.rootView, owner.layoutParams);
                }
                break;

            case MotionEvent.ACTION_UP:

                if (owner.windowManager != null
                        && owner.rootView != null
                        && owner.layoutParams != null
                        && owner.shown) {
                    owner.layoutParams.y = (int) (owner.touchRawY - owner.touchDownY);
                    owner.layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    owner.windowManager.updateViewLayout(owner.rootView, owner.layoutParams);
                }
                break;

            default:
                break;
        }
        // The gesture detector's result decides whether the view consumes the event.
        return owner.gestureDetector.onTouchEvent(event);
    }
}
