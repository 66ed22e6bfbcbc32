/*
 * Dialog listener that reports dialog 818 with action 1 when the dialog is ready, and with action
 * 2 when its button is clicked. The click also starts the accessibility guide for the permissions
 * the host collects at that moment.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.report.DialogReport;

final class AccessibilityCallback implements GuideDialogListener {
    private RankProtectActivity activity;

    AccessibilityCallback(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onReady() {
        DialogReport.report(818, (byte)1);
    }

    @Override
    public final void onActionClicked() {
        ProtectGuideDispatcher.guideWithAccessibility(activity.getBaseContext(),
                activity.collectMissingPermissions(false));
        DialogReport.report(818,(byte)2);
    }
}
