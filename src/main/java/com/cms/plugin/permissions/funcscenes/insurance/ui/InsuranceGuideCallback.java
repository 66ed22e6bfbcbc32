/*
 * When the guide tutorial finishes, starts the accessibility-based protect guide for the
 * permissions the insurance activity reports as missing. It makes the same call that
 * InsuranceAccessibilityCallback makes on its action click.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.guide.GuideCallback;

/**
 * 引导回调
 */
final class InsuranceGuideCallback implements GuideCallback {
    private InsurancePermissionActivity activity;

    InsuranceGuideCallback(InsurancePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        ProtectGuideDispatcher.guideWithAccessibility(activity.getBaseContext(),
                activity.buildMissingPermissions(false));
    }
}
