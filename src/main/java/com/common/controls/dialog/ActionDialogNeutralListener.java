/*
 * Forwards clicks on an ActionDialog's container to its neutral handler, which dismisses the
 * dialog before running the listener.
 */
package com.common.controls.dialog;

import android.view.View;

final class ActionDialogNeutralListener implements View.OnClickListener {

    private ActionDialog owner;

    ActionDialogNeutralListener(ActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onNeutralClick(view);
    }
}
