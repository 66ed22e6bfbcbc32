/*
 * Forwards each click on the ActionNotice text line to the owner's onNegativeClick, passing the
 * clicked view.
 */
package com.common.controls.dialog;

import android.view.View;

final class ActionNoticeClickListener implements View.OnClickListener {
    private ActionNotice owner;

    ActionNoticeClickListener(ActionNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onNegativeClick(v);
    }
}
