/*
 * Reports when the accessibility guide dialog is shown and when its action is clicked. On click it
 * hands the page's activity and its missing permissions, collected with false, to the
 * accessibility-based guide.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.report.DialogReport;

/**
 * 监听器 - 辅助功能引导对话框回调
 * 用途：上报对话框展示与点击，点击时开始权限引导
 */
final class AccessibilityListener implements GuideDialogListener {

    private RankProtectPage host;

    AccessibilityListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onReady() {
        DialogReport.report(818, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        // The guide starts before the click report, which reuses the code 818 from the display
        // report but with 2 instead of 1.
        ProtectGuideDispatcher.guideWithAccessibility(host.activity, host.collectMissingPermissions(false));
        DialogReport.report(818, (byte) 2);
    }
}
