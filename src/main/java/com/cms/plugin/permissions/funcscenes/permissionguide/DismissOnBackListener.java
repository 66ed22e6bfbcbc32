package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.controls.dialog.NoticeDialogApi;

/**
 * Dismisses and consumes only events whose action is 4. Other events return false.
 */
final class DismissOnBackListener implements DialogInterface.OnKeyListener {
    private NoticeDialogApi dialog;

    DismissOnBackListener(NoticeDialogApi dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == 4) {
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
