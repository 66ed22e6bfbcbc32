/*
 * Key listener for PermissionHintView: a menu or back key-down shows the collapsed bar if it is
 * hidden and otherwise dismisses the view, so from the expanded state two presses close it.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

/**
 * Handles menu and back key presses on the permission hint view.
 */
final class BackKeyListener implements View.OnKeyListener {
    private PermissionHintView owner;

    BackKeyListener(PermissionHintView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (owner.collapsedLayout.getVisibility() == View.GONE) {
                owner.showCollapsed();
            } else {
                owner.dismiss();
            }
            // Both key-down cases are consumed; key-up and every other key return false.
            return true;
        }

        return false;
    }
}
