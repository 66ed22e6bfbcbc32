/*
 * Confirm-button handler for the dialog opened by ConfirmDialogClickListener. It removes the tips
 * window and message, then shows the window tips popup on an iQOO secure 4.x ROM or otherwise
 * launches the permission guide, the same steps as CheckAccessibilityClickListener.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.guide.GuideLauncher;

final class ConfirmDialogConfirmListener implements View.OnClickListener{
    /**
     * Source of the context used for the ROM check.
     */
    private ConfirmDialogClickListener owner;

    ConfirmDialogConfirmListener(ConfirmDialogClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        PermissionTipsHelper.removeTipsMessage();
        if(VivoRomUtils.isIqooSecureVersion4x(owner.context)){
            PermissionTipsHelper.showWindowTipsPopup();
        }
        else{
            GuideLauncher.launchPermissionGuide(true);
        }
    }
}
