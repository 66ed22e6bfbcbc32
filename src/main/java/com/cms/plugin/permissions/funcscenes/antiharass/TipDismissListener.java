/*
 * Listens for the secondary dialog being dismissed. It clears secondaryDialog so the next combined
 * request rebuilds it, and runs onFailure unless confirmClicked was set, then resets that flag,
 * which the confirm dialog also uses.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.DialogInterface;

final class TipDismissListener implements DialogInterface.OnDismissListener {
    private FlowCallback callback;

    TipDismissListener(FlowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AntiHarassDialogs.secondaryDialog = null;
        if (AntiHarassDialogs.confirmClicked) {
            AntiHarassDialogs.confirmClicked = false;
        } else {
            this.callback.onFailure();
        }
    }
}
