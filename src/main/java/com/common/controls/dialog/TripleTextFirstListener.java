/*
 * Forwards each click, with the clicked view, to the owning TripleTextView's onPositiveClick;
 * TripleTextView attaches it to its title text.
 */
package com.common.controls.dialog;

import android.view.View;

final class TripleTextFirstListener implements View.OnClickListener {
    private TripleTextView owner;

    TripleTextFirstListener(TripleTextView ownerRef) {
        this.owner = ownerRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        this.owner.onPositiveClick(clickedView);
    }
}
