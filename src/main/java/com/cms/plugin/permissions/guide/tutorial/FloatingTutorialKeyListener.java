package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class FloatingTutorialKeyListener implements View.OnKeyListener {
    private FloatingTutorialWindow window;

    FloatingTutorialKeyListener(final FloatingTutorialWindow window) {
        super();
        this.window = window;
    }

    /**
     * Consumes only the down event of Menu or Back: expands if the expanded layout is
     * GONE, otherwise hides the window.
     */
    @Override
    public final boolean onKey(View v, final int keyCode, final KeyEvent event) {
        boolean b = false;
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            b = true;
            if (this.window.expandedLayout.getVisibility() == View.GONE) {
                this.window.showExpandedView();
            } else {
                this.window.hide();
            }
        }
        return b;
    }
}
