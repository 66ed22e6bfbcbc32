/*
 * Key listener that dismisses the owning tip's dialog when the back key is released, and consumes
 * that event.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    private VivoPermissionTip owner = null;

    BackKeyListener(VivoPermissionTip paramVivoPermissionTip) {
        this.owner = paramVivoPermissionTip;
    }

    @Override
    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        boolean onKey = false;

        // 4 and 1 are KeyEvent.KEYCODE_BACK and KeyEvent.ACTION_UP. Any other key, and the back
        // key-down, returns false, so the dialog handles it itself.
        if (paramInt == 4 && paramKeyEvent.getAction() == 1) {
            this.owner.dialog.dismiss();
            onKey = true;
        }

        return onKey;
    }
}
