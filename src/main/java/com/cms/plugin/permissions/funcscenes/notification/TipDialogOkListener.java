/*
 * Positive-button handler for the styled tip dialog: it opens the guide chosen by permissionType,
 * dismisses the dialog, saves that type as last_permission_type and reports operation 2.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.prefs.PermissionPrefs;

final class TipDialogOkListener implements View.OnClickListener {

    private NotificationTipManager manager;

    TipDialogOkListener(NotificationTipManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // openPermissionGuide does not change permissionType, so the value saved below is the type
        // whose guide was just opened.
        NotificationTipManager.openPermissionGuide();
        manager.tipDialog.dismiss();
        PermissionPrefs.getInstance();
        PermissionPrefs.putInt("last_permission_type", NotificationTipManager.permissionType);
        new OperationStatEvent((byte) 2).report();
    }
}
