/*
 * Key listener that OverlayGuide installs in full-screen mode: a key-down of Back or Menu
 * dismisses the overlay and is consumed, while key-ups and other keys pass through.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class OverlayBackKeyListener implements View.OnKeyListener {
    private OverlayGuide overlay;

    OverlayBackKeyListener(OverlayGuide overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            overlay.dismiss();
            return true;
        }
        return false;
    }
}
