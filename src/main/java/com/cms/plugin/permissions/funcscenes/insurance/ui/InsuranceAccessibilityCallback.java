/*
 * Handles events from the accessibility guide dialog on the insurance page. It reports readiness
 * and the action click under code 818 as stages 1 and 2. On the click it also starts the
 * accessibility-based protect guide for the permissions the activity reports as missing.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.report.DialogReport;

/**
 * 无障碍回调
 */
final class InsuranceAccessibilityCallback implements GuideDialogListener {
    private InsurancePermissionActivity activity;

    InsuranceAccessibilityCallback(InsurancePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        DialogReport.report(818, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        ProtectGuideDispatcher.guideWithAccessibility(activity.getBaseContext(),
                activity.buildMissingPermissions(false));
        // The report is sent after the guide has been started.
        DialogReport.report(818, (byte) 2);
    }
}
