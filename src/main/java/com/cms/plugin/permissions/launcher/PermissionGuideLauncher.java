/*
 * Starts the permission guide. When VivoRomUtils.isIqooSecureVersion4x is true, it sets a guide
 * state, schedules a guide through GuideDelayScheduler and starts the PermissionChecker instead of
 * opening a screen. Otherwise it launches SysToastTypePmsGuideActivity.
 */
package com.cms.plugin.permissions.launcher;

import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;

public final class PermissionGuideLauncher {
    public static void openGuide(Context paramContext) {
        if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
            GuideHelper.setGuideState(505, false);
            GuideDelayScheduler.showGuide(351, false);
            PermissionChecker.getInstance().startChecker();
            // The early return keeps this branch from also launching the activity below.
            return;
        }
        Intent localIntent = new Intent(PermissionsApplication.getAppContext(), SysToastTypePmsGuideActivity.class);
        // NEW_TASK | NO_ANIMATION | CLEAR_TASK
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK lets paramContext start the activity even when it is not an Activity.
        // CLEAR_TASK clears any existing task of that activity before it starts.
        paramContext.startActivity(localIntent);
    }
}
