/*
 * Forwards each click, with the clicked view, to the owning RichTextView's onNeutralClick;
 * RichTextView attaches it to the divider view.
 */
package com.common.controls.dialog;

import android.view.View;

final class RichTextSecondListener implements View.OnClickListener {
    private RichTextView owner;

    RichTextSecondListener(RichTextView ownerRef) {
        this.owner = ownerRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        this.owner.onNeutralClick(clickedView);
    }
}
