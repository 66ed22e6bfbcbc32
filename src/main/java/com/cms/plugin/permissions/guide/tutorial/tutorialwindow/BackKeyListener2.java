/*
 * Key listener placed on the guide's panel and bubble views by GuideWindowManager.bindBackKey; the
 * BACK key dismisses all guide windows.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2 implements View.OnKeyListener {

    private GuideWindowManager owner;

    BackKeyListener2(GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.dismiss();
        }
        // True is returned for every key code, so the view consumes all key events, not only BACK.
        return true;
    }
}
