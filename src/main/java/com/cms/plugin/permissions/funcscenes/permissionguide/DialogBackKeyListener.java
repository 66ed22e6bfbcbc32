package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.controls.dialog.NoticeDialogApi;

/**
 * Same key rule as BackKeyDismissListener. The field is reached through this because the parameter
 * has the same name.
 */
final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    private NoticeDialogApi dialog;

    DialogBackKeyListener(NoticeDialogApi dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // An event with action 4 dismisses and is consumed. Any other event returns false.
        if (event.getAction() == 4) {
            this.dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
