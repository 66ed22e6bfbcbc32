/*
 * Dismiss-button handler for the confirm dialog; it only removes the tips window and the tips
 * message.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

final class ConfirmDialogDismissListener implements View.OnClickListener{

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        PermissionTipsHelper.removeTipsMessage();
    }
}
