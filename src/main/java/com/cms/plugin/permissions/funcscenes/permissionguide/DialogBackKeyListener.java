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
        // An event with key code 4 (Back) dismisses and is consumed. Any other event returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
