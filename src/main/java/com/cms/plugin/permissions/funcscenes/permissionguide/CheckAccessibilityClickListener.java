/*
 * Click handler that removes the tips window and tips message. It then shows the window tips popup
 * when VivoRomUtils reports an iQOO secure 4.x ROM, and otherwise launches the permission guide
 * with true.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.guide.GuideLauncher;

final class CheckAccessibilityClickListener implements View.OnClickListener{
    /**
     * Used only for the ROM check in onClick.
     */
    private Context context;

    CheckAccessibilityClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        PermissionTipsHelper.removeTipsMessage();
        if(VivoRomUtils.isIqooSecureVersion4x(context)){
            PermissionTipsHelper.showWindowTipsPopup();
        }
        else{
            GuideLauncher.launchPermissionGuide(true);
        }
    }
}
