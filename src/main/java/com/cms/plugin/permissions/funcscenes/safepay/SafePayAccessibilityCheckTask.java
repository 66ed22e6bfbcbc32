/*
 * Timer task that, on each run, asks PermissionChecker whether accessibility is allowed for the
 * app context. Once it is, the task reports the result, stops the guide and calls the guide's
 * static kill-intent sender, in that order.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.report.PermissionReport;

import java.util.TimerTask;

final class SafePayAccessibilityCheckTask extends TimerTask {
    private SafePayShortcutPermissionGuide guide;

    SafePayAccessibilityCheckTask(SafePayShortcutPermissionGuide guide) {
        super();
        this.guide = guide;
    }

    @Override
    public void run() {
        // While accessibility is not allowed, a run does nothing at all.
        if (PermissionChecker
                .isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
            PermissionReport.reportAccessResult((byte) 2);
            guide.stopGuide();
            SafePayShortcutPermissionGuide.sendKillGuideIntent();
        }
    }
}
