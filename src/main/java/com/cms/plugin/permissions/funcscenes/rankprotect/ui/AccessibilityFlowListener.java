/*
 * Receives guide-dialog callbacks for the accessibility path: readiness is reported to
 * DialogReport, and a click hands the activity's missing permissions to ProtectGuideDispatcher for
 * accessibility guidance, then reports the click.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.report.DialogReport;

/**
 * 无障碍模式流程回调接口
 */
final class AccessibilityFlowListener implements GuideDialogListener {
    private RankProtectActivity activity;

    AccessibilityFlowListener(RankProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        DialogReport.report(818, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        // The missing list is collected at click time, so it holds only the permissions still off
        // then.
        ProtectGuideDispatcher.guideWithAccessibility(
                this.activity.getBaseContext(),
                this.activity.collectMissingPermissions(false));

        DialogReport.report(818, (byte) 2);
    }
}
