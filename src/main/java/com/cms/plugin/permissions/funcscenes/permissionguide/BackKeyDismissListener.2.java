package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.controls.dialog.NoticeDialogApi;

/**
 * Key listener that dismisses the dialog itself and consumes the event.
 */
final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    private NoticeDialogApi dialog;

    BackKeyDismissListener(NoticeDialogApi dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only an event whose action equals 4 closes the dialog. Returning false leaves every
        // other event to default dialog handling.
        if (keyEvent.getAction() == 4) {
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
