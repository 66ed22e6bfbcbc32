/*
 * When a guide flow finishes, starts accessibility guidance for whatever permissions the activity
 * still lists as missing; it makes the same call as AccessibilityFlowListener's click but reports
 * nothing.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.guide.GuideCallback;

/**
 * 引导流程完成回调接口
 */
final class GuideFinishListener implements GuideCallback {
    private RankProtectActivity activity;

    GuideFinishListener(RankProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        ProtectGuideDispatcher.guideWithAccessibility(
                this.activity.getBaseContext(),
                this.activity.collectMissingPermissions(false));
    }
}
