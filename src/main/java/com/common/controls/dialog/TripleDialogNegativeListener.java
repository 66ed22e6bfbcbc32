/*
 * Sends clicks on a TripleDialog's secondary button to its negative handler without dismissing.
 */
package com.common.controls.dialog;

import android.view.View;

final class TripleDialogNegativeListener implements View.OnClickListener {

    private TripleDialog owner;

    TripleDialogNegativeListener(TripleDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onNegativeClick(view);
    }
}
