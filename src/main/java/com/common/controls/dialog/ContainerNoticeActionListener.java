package com.common.controls.dialog;

import android.view.View;

/**
 * Sends clicks on the action view to the owner's neutral handler.
 */
final class ContainerNoticeActionListener implements View.OnClickListener {
    private ContainerNotice owner;

    ContainerNoticeActionListener(ContainerNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onNeutralClick(v);
    }
}
