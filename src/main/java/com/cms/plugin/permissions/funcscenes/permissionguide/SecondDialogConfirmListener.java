/*
 * Confirm handler for the dialog from SecondPermissionDialogClickListener. It removes the tips
 * window, passes 124 to setLastestOpenEntry, and starts the accessibility guide with the owner's
 * context, without checking whether the guide is required or locally enabled.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;

final class SecondDialogConfirmListener implements View.OnClickListener{
    private SecondPermissionDialogClickListener owner;

    SecondDialogConfirmListener(SecondPermissionDialogClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        NotificationSettings.getInstance().setLastestOpenEntry(124);
        AccessibilityGuideManager.startGuide(owner.context, 34, "76", true, null);
    }
}
