/*
 * Key handler for RecoveryDialog that dismisses it when the back key is released.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RecoveryKeyListener implements DialogInterface.OnKeyListener {
    private RecoveryDialog owner;

    RecoveryKeyListener(RecoveryDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Only the back key's ACTION_UP dismisses and consumes the event. Its ACTION_DOWN and all
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            owner.dialog.dismiss();
        } else {
            consumed = false;
        }
        return consumed;
    }
}
