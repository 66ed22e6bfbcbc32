/*
 * Sends clicks on a FrameTextDialog's secondary button to its negative handler, leaving it open.
 */
package com.common.controls.dialog;

import android.view.View;

final class FrameTextDialogNegativeListener implements View.OnClickListener {

    private FrameTextDialog owner;

    FrameTextDialogNegativeListener(FrameTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onNegativeClick(view);
    }
}
