/*
 * Action-button handler for NotificationFixDialog: it opens the notification listener access
 * screen with the owner's context, dismisses the owner's dialog, then reports operation 2.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class FixDialogConfirmListener implements View.OnClickListener {

    private NotificationFixDialog owner;

    FixDialogConfirmListener(NotificationFixDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NotificationFixDialog.openNotificationAccess(owner);
        owner.dialog.dismiss();
        NotificationFixDialog.reportClicked();
    }
}
