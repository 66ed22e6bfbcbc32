/*
 * Lets the user drag the guide bubble window. On a down event it records the finger's raw screen
 * position. On each move it shifts the bubble window's layout params by the finger's change,
 * clamps them to the display and applies them with updateViewLayout. The change is subtracted
 * because GuideWindowManager places the bubble with BOTTOM|RIGHT gravity, where x and y count
 * inward from the right and bottom edges.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DragTouchListener implements View.OnTouchListener {

    private GuideWindowManager owner;
    /**
     * Raw screen coordinates of the finger at the last applied position; each move measures its
     * delta from here.
     */
    private int lastX, lastY;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;


    DragTouchListener(GuideWindowManager owner_) {
        owner = owner_;
        lastX = 0;
        lastY = 0;
        windowManager = (WindowManager) owner.context
                .getSystemService(Context
                        .WINDOW_SERVICE);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                int dx = x - lastX;
                int dy = y - lastY;

                try {
                    // These are the live params of the bubble's FloatingView, so editing them and
                    // calling updateViewLayout moves the window.
                    layoutParams = owner.overlayBottom.getLayoutParams();
                    if (layoutParams != null) {
                        // Example: x is 20 and the finger moves right from raw X 500 to 530, so dx
                        // is 30 and x becomes -10, which the next check clamps to 0, leaving the
                        // bubble flush with the right edge.
                        layoutParams.x = layoutParams.x - dx;
                        layoutParams.y = layoutParams.y - dy;

                        if (layoutParams.x < 0) {
                            layoutParams.x = 0;
                        }
                        if (layoutParams.y < 0) {
                            layoutParams.y = 0;
                        }
                        // With right gravity, the largest x that keeps the view's left edge on
                        // screen is the display width minus the view width; y is bounded the same
                        // way by the height.
                        if (layoutParams.x > windowManager.getDefaultDisplay()
                                .getWidth() - v.getWidth()) {
                            layoutParams.x = windowManager
                                    .getDefaultDisplay().getWidth() - v
                                    .getWidth();
                        }
                        if (layoutParams.y > windowManager.getDefaultDisplay()
                                .getHeight() - v.getHeight()) {
                            layoutParams.y = windowManager
                                    .getDefaultDisplay().getHeight() - v
                                    .getHeight();
                        }

                        // v is the touched view, which is the bubble layout that the bubble
                        // FloatingView attached.
                        windowManager.updateViewLayout(v, layoutParams);

                        // The stored position advances only after a successful update, so the
                        // delta of a failed move carries into the next one.
                        lastX = x;
                        lastY = y;
                    }
                } catch (Exception e) {
                    // updateViewLayout throws if the view is not attached to the window manager;
                    // the error is logged and dragging just stops moving the window.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // Returning false lets the view's own touch handling run too, so the bubble's click
        // listener still gets taps.
        return false;
    }
}
