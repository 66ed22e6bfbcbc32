package com.common.controls.dialog;

import android.view.View;

/**
 * Sends clicks on the styled text to the owner's negative handler.
 */
final class ContainerNoticeClickListener implements View.OnClickListener {
    private ContainerNotice owner;

    ContainerNoticeClickListener(ContainerNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onNegativeClick(v);
    }
}
