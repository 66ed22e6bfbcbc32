/*
 * Records that the setting screen was shown, stores guide state 205 with the caller's monitor
 * flag, schedules delayed guide 9 with false, and only then starts the shared PermissionChecker
 * singleton.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.report.PermissionReport;

final class GuideResetInvoker extends SimpleCommandInvoker {
    GuideResetInvoker() {
    }

    public final void invokeEmptyReturn(Object... args) {
        // args[0] must be a Boolean; a null, empty or mistyped array throws here, before any
        // report or state change happens.
        boolean isMonitorGuide = ((Boolean) args[0]).booleanValue();
        PermissionReport.reportSettingShown();
        GuideHelper.setGuideState(205, isMonitorGuide);
        GuideDelayScheduler.showGuide(9, false);
        PermissionChecker.getInstance().startChecker();
    }
}
