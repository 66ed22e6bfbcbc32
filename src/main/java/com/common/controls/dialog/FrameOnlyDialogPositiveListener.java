/*
 * Sends clicks on a FrameOnlyDialog's button to its positive handler, which dismisses before
 * running the listener.
 */
package com.common.controls.dialog;

import android.view.View;

final class FrameOnlyDialogPositiveListener implements View.OnClickListener {

    private FrameOnlyDialog owner;

    FrameOnlyDialogPositiveListener(FrameOnlyDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onPositiveClick(view);
    }
}
