/*
 * Forwards each click, with the clicked view, to the owning SingleActionView's onNegativeClick;
 * SingleActionView attaches it to its only action text.
 */
package com.common.controls.dialog;

import android.view.View;

final class SingleActionListener implements View.OnClickListener {
    private SingleActionView owner;

    SingleActionListener(SingleActionView ownerRef) {
        this.owner = ownerRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        this.owner.onNegativeClick(clickedView);
    }
}
