/*
 * Forwards each click, with the clicked view, to the owning DualActionView's onPositiveClick;
 * DualActionView attaches it to its title text.
 */
package com.common.controls.dialog;

import android.view.View;

final class DualActionFirstListener implements View.OnClickListener {
    private DualActionView owner;

    DualActionFirstListener(DualActionView ownerRef) {
        this.owner = ownerRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        this.owner.onPositiveClick(clickedView);
    }
}
