/*
 * Guide callback that, once a guide finishes, starts the accessibility guide for the host's
 * missing permissions.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.guide.GuideCallback;

final class GuideDismissListener implements GuideCallback {
    private RankProtectActivity activity;

    GuideDismissListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onFinished() {
        // The list is built when the callback fires, not when the listener is created.
        ProtectGuideDispatcher.guideWithAccessibility(activity.getBaseContext(),
                activity.collectMissingPermissions(false));
    }
}
