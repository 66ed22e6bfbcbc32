/*
 * Watched check that is granted while UsageStatsUtil reports usage-stats access for the app
 * context. When the watchdog sees it turn granted, it sets the applock_app_usage_perm_granted flag
 * in AppLockSettings, and nothing here clears that flag on revoke.
 */
package com.cms.plugin.permissions.core;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.funcscenes.applock.AppLockSettings;

public class UsageAccessCheck extends PermissionCheck {
    @Override
    public final boolean isGranted() {
        return UsageStatsUtil.checkUsageStats(PermissionsApplication.getAppContext());
    }

    @Override
    public final void onGranted() {
        AppLockSettings.getInstance().putBoolean("applock_app_usage_perm_granted", true);
    }

    @Override
    public final void onRevoked() {
    }
}
