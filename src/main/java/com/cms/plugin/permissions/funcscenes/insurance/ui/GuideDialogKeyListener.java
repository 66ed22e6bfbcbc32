/*
 * Marks the owning GuideDialog as dismissed by the back key when a back-key release arrives,
 * without taking over the key.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class GuideDialogKeyListener implements DialogInterface.OnKeyListener {
    private GuideDialog dialog;

    GuideDialogKeyListener(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismissedByBackKey = true;
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs and the dismiss listener later sees the flag set.
        return false;
    }
}
