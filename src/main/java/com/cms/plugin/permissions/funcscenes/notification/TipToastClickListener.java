/*
 * Positive-button handler for the guide tip dialog; it does what TipDialogOkListener does, but
 * dismisses tipToast last, after saving last_permission_type and reporting operation 2.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.prefs.PermissionPrefs;

final class TipToastClickListener implements View.OnClickListener {

    private NotificationTipManager manager;

    TipToastClickListener(NotificationTipManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        NotificationTipManager.openPermissionGuide();
        PermissionPrefs.getInstance();
        PermissionPrefs.putInt("last_permission_type", NotificationTipManager.permissionType);
        new OperationStatEvent((byte) 2).report();
        // showTip sets tipToast before it attaches this listener, so the field is non-null
        // whenever this runs.
        manager.tipToast.dismiss();
    }
}
