package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class ExtendedFloatingTutorialKeyListener implements View.OnKeyListener {
    private FloatingTutorialWindowExtended window;

    ExtendedFloatingTutorialKeyListener(final FloatingTutorialWindowExtended window) {
        super();
        this.window = window;
    }

    /**
     * Consumes only the down event of Menu (82) or Back (4): expands if the expanded layout is
     * GONE, otherwise hides the window.
     */
    @Override
    public final boolean onKey(View v, final int keyCode, final KeyEvent event) {
        boolean b = false;
        if ((keyCode == 82 || keyCode == 4) && event.getAction() == 0) {
            b = true;
            if (this.window.expandedLayout.getVisibility() == 8) {
                this.window.showExpandedView();
            } else {
                this.window.hide();
            }
        }
        return b;
    }
}
