/*
 * Forwards clicks on an ActionDialog's button to its negative handler, which runs the listener
 * without dismissing the dialog.
 */
package com.common.controls.dialog;

import android.view.View;

final class ActionDialogNegativeListener implements View.OnClickListener {

    private ActionDialog owner;

    ActionDialogNegativeListener(ActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onNegativeClick(view);
    }
}
