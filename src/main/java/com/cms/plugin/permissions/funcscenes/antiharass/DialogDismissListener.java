/*
 * Listens for the confirm dialog being dismissed. It clears primaryDialog so the next request
 * builds a new dialog, and runs onFailure unless the action button set confirmClicked, which it
 * resets for the next dialog.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private FlowCallback callback;

    DialogDismissListener(FlowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AntiHarassDialogs.primaryDialog = null;
        if (AntiHarassDialogs.confirmClicked) {
            AntiHarassDialogs.confirmClicked = false;
        } else {
            this.callback.onFailure();
        }
    }
}
