/*
 * When a guide finishes, it continues with the accessibility-based guide for the page's remaining
 * permissions, collected with false, the same way the accessibility dialog's click does.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.guide.GuideCallback;

/**
 * 监听器 - 引导完成回调
 * 用途：引导完成后继续权限引导
 */
final class GuideListener implements GuideCallback {

    private RankProtectPage host;

    GuideListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onFinished() {
        ProtectGuideDispatcher.guideWithAccessibility(host.activity, host.collectMissingPermissions(false));
    }
}
