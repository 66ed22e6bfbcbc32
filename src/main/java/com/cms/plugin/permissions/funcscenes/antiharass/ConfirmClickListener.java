/*
 * Handles the confirm dialog's action button: it sets confirmClicked before dismissing so the
 * dismiss listener skips onFailure, then runs onConfirm.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private FlowCallback callback;

    ConfirmClickListener(FlowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        AntiHarassDialogs.confirmClicked = true;
        AntiHarassDialogs.primaryDialog.dismiss();
        this.callback.onConfirm();
    }
}
