/*
 * Touch listener for full-screen overlays: a touch-down dismisses the overlay only once canDismiss
 * is set. Before that, and for any other action, the touch is left unconsumed.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.MotionEvent;
import android.view.View;

final class OverlayOutsideTouchListener implements View.OnTouchListener {
    private OverlayGuide overlay;

    OverlayOutsideTouchListener(OverlayGuide overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && overlay.canDismiss) {
            overlay.dismiss();
            return true;
        }
        return false;
    }
}
