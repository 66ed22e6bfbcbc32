/*
 * Reacts to the end of the accessibility-opening guide: while PermissionFlow still counts missing
 * permissions, it records open entry 114 and moves the guide to its next step; otherwise it sends
 * the hand-open-finished broadcast.
 */
package com.cms.plugin.permissions.core;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideListener;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.log.DebugMode;

final class AccessibilityOpenListener implements AccessibilityGuideListener {
    @Override
    public final void onFinished() {
        DebugMode.logInfo("ApplockEnable====", "==onOpenAccessibilityFinished==");
        if (PermissionFlow.countMissingPermissions() > 0) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(114);
            PermissionFlow.guideNextStep(true);
            return;
        }
        PermissionFlow.sendHandOpenFinishBroadcast();
    }
}
