package com.cms.plugin.permissions.guide;

import android.content.Intent;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.OverlayChecker;

/**
 * Runs on its own thread after the tutorial screen has started. It sleeps, then either hands off
 * to the routing activity or opens the system page itself.
 */
final class DelayedGuideRunnable implements Runnable {
    private int taskId;
    private boolean recover;

    DelayedGuideRunnable(int taskId, boolean recover) {
        this.taskId = taskId;
        this.recover = recover;
    }

    @Override
    public final void run() {
        boolean hasOverlay = OverlayChecker.hasOverlayPermission(PermissionsApplication.getAppContext());
        // With overlay permission it waits 1000 ms and uses the routing activity. Without it, it
        // waits 300 ms and opens the page directly.
        long sleepDelay = hasOverlay ? 1000L : 300L;
        try {
            Thread.sleep(sleepDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasOverlay) {
            GuideDelayScheduler.startTutorialActivity(taskId, recover);
        } else {
            Intent intent = null;
            // App-settings tasks keep pageCode 0. A code that matches no group leaves intent null.
            int pageCode = 0;
            if (GuideDelayScheduler.isAutoSetupTask(taskId)) {
                intent = ColorOsPermissions.buildPermissionTopIntent(PermissionsApplication.getAppContext());
                pageCode = 2;
            } else if (GuideDelayScheduler.isUsageAccessTask(taskId)) {
                intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                pageCode = 5;
            } else if (GuideDelayScheduler.isAccessibilityTask(taskId)) {
                intent = PermissionGuide3.getNotificationListenerIntent(PermissionsApplication.getAppContext());
                pageCode = 1;
            } else if (GuideDelayScheduler.isNotificationAccessTask(taskId)) {
                intent = PermissionGuide3.getNotificationIntent(PermissionsApplication.getAppContext());
                pageCode = 9;
            } else if (GuideDelayScheduler.isAppSettingsTask(taskId)) {
                intent = PermissionGuide3.getOemSettingsIntent(PermissionsApplication.getAppContext());
            }
            PermissionReport.setClassName(GuideDelayScheduler.getIntentTarget(intent));
            // The page is started only if the intent resolves, but the page-entered report is sent
            // either way.
            if (ColorOsPermissions.canResolveIntent(PermissionsApplication.getAppContext(), intent)) {
                intent.addFlags(0x14010000);
                ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent);
            }
            PermissionReport.reportPageEntered((byte) pageCode);
        }
    }
}
