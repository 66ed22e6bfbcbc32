/*
 * Forwards each click, with the clicked view, to the owning TripleTextView's onNegativeClick;
 * TripleTextView attaches it to its action text.
 */
package com.common.controls.dialog;

import android.view.View;

final class TripleTextSecondListener implements View.OnClickListener {
    private TripleTextView owner;

    TripleTextSecondListener(TripleTextView ownerRef) {
        this.owner = ownerRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        this.owner.onNegativeClick(clickedView);
    }
}
