/*
 * Handles the back key on the tutorial window's content view. A press while the window is expanded
 * collapses it, and a press while it is collapsed dismisses it.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {

    private TutorialWindow owner;

    BackKeyListener(TutorialWindow tutorialWindow) {
        owner = tutorialWindow;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only ACTION_DOWN is acted on, so one press and release works once. Other keys return
        // false and pass on to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (owner.showing) {
                owner.addToWindowManager();
            } else {
                owner.dismiss();
            }
            result = true;
        }
        return result;
    }

}
