/*
 * Starts the permission guide by one of two routes. On the matching vivo OS range, when the
 * accessibility guide isn't required and is enabled locally, it records an entry id and hands off
 * to the accessibility guide manager. Otherwise it opens SysToastTypePmsGuideActivity from the
 * application context.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.guide;

import android.content.Intent;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.ActivityUtils;

/**
 * Kick off the permission walkthrough.
 */
public final class GuideLauncher {
    /**
     * Start the guide, either via accessibility
     * or via the guide activity.
     */
    public static void launchPermissionGuide(boolean showLockTip) {
        if (VivoRomUtils.isVivoOs20To3() && !AccessibilityCompat.isGuideRequired()
                && AccessibilityGuideManager.isLocalEnabled(PermissionsApplication.getAppContext())) {
            NotificationSettings.getInstance().setLastestOpenEntry(123);
            // showLockTip is only used on this route; the activity route ignores it.
            AccessibilityGuideManager.startGuide(
                    PermissionsApplication.getAppContext(),
                    34,
                    "74",
                    showLockTip,
                    null);
        } else {
            Intent intent = new Intent(PermissionsApplication.getAppContext(), SysToastTypePmsGuideActivity.class);
            // NEW_TASK is needed because the start comes from the application context rather than
            // an activity. CLEAR_TASK only takes effect together with NEW_TASK, and clears the
            // existing task before the activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent);
        }
    }
}
