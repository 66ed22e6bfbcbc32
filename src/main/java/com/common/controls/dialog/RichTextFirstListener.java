/*
 * Forwards each click, with the clicked view, to the owning RichTextView's onNegativeClick;
 * RichTextView attaches it to its action text.
 */
package com.common.controls.dialog;

import android.view.View;

final class RichTextFirstListener implements View.OnClickListener {
    private RichTextView owner;

    RichTextFirstListener(RichTextView ownerRef) {
        this.owner = ownerRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        this.owner.onNegativeClick(clickedView);
    }
}
