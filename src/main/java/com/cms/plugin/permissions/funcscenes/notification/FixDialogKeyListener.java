/*
 * Key handler for NotificationFixDialog that dismisses the owner's dialog when the back key is
 * released.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FixDialogKeyListener implements DialogInterface.OnKeyListener {

    private NotificationFixDialog owner;

    FixDialogKeyListener(NotificationFixDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_UP returns true and is consumed; its down event and every
        // other key return false and go on to the dialog's own handling.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.dialog.dismiss();
        } else {
            ret = false;
        }
        return ret;
    }
}
