/*
 * Handles the secondary dialog's action button: it marks confirmClicked before dismissing so
 * TipDismissListener skips onFailure, then runs the callback's onConfirm.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.view.View;

final class TipConfirmClickListener implements View.OnClickListener {
    private FlowCallback callback;

    TipConfirmClickListener(FlowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        AntiHarassDialogs.confirmClicked = true;
        AntiHarassDialogs.secondaryDialog.dismiss();
        this.callback.onConfirm();
    }
}
