/*
 * Treats Back or Menu on the focused overlay as a close request, starting the exit animation once
 * per dismissing cycle.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.KeyEvent;
import android.view.View;

final class OverlayKeyListener implements View.OnKeyListener {
    private GuideOverlay overlay;

    OverlayKeyListener(GuideOverlay guideOverlay) {
        overlay = guideOverlay;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent e) {
        // Only the key-down is consumed; the matching key-up and every other key return false and
        // go on to normal handling.
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
                && e.getAction() == KeyEvent.ACTION_DOWN) {
            if (!overlay.dismissing) {
                overlay.dismissing = true;
                overlay.animateOut();
            }
            return true;
        }
        return false;
    }
}
