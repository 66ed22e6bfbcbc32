/*
 * Closes the NoticeDialogApi captured at construction, not the DialogInterface handed to onKey.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.controls.dialog.NoticeDialogApi;

/**
 * Dismisses and consumes only back key events. Other events return false.
 */
final class DismissOnBackListener implements DialogInterface.OnKeyListener {
    private NoticeDialogApi dialog;

    DismissOnBackListener(NoticeDialogApi dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The key action is not checked, so both the down and the up event of one Back press call
        // dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
