package com.cms.plugin.permissions.funcscenes.monitor;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionChecker;

/**
 * The host's app-monitor scene: watching which app is in front needs usage access, so the scene
 * guides the user to it while it is missing.
 */
public final class MonitorScene {
    /** params[1], when given, is the Integer entry recorded for the guide. */
    public static void showGuide(Object... params) {
        if (!isGuideNeeded()) {
            return;
        }
        if (params != null && params.length > 1 && params[1] instanceof Integer) {
            NotificationSettings.getInstance().setLastestOpenEntry(((Integer) params[1]).intValue());
        }
        GuideDelayScheduler.showGuide(20, false);
        PermissionChecker.getInstance().startChecker();
    }

    public static Boolean isGuideNeeded() {
        return Boolean.valueOf(UsageStatsUtil.needsUsageAccess());
    }
}
