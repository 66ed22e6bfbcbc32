/*
 * Sends clicks on a FrameActionDialog's action button to its negative handler, leaving the dialog
 * open.
 */
package com.common.controls.dialog;

import android.view.View;

final class FrameActionDialogNegativeListener implements View.OnClickListener {

    private FrameActionDialog owner;

    FrameActionDialogNegativeListener(FrameActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onNegativeClick(view);
    }
}
