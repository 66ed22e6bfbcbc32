/*
 * Confirm handler for the dialog built by FifthPermissionDialogClickListener. After removing the
 * tips window, it opens SamsungPermissionGuiderActivity when SamsungDeviceUtils reports the device
 * as unsupported. On a supported device it starts the accessibility guide with the application
 * context, but only when no guide is required and accessibility is locally enabled. Before
 * starting the guide it passes 120 to setLastestOpenEntry.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SamsungPermissionGuiderActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.common.utils.SamsungDeviceUtils;

final class FifthDialogConfirmListener implements View.OnClickListener{
    private FifthPermissionDialogClickListener owner;

    FifthDialogConfirmListener(FifthPermissionDialogClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        Context context = owner.context;
        if (!SamsungDeviceUtils.isSamsungSupported(context)){
            Intent intent = new Intent(PermissionsApplication.getAppContext(), SamsungPermissionGuiderActivity.class);
            // NEW_TASK combined with CLEAR_TASK clears any existing task before the activity
            // starts, and NO_ANIMATION suppresses the transition; the return ends the handler on
            // this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
            return;
        }

        // This is the negation of the test that PermissionDialogConfirmListener uses to start the
        // guide, so both paths here return without further effect.
        if (AccessibilityCompat.isGuideRequired() || !AccessibilityGuideManager.isLocalEnabled(PermissionsApplication.getAppContext())){
            return;
        }

        NotificationSettings.getInstance().setLastestOpenEntry(120);
        AccessibilityGuideManager.startGuide(PermissionsApplication.getAppContext(), 34, "74", false, null);
    }
}
