/*
 * Routes a click on whatever view this is attached to into the page's finishSplash, so the click
 * ends the current page flow.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

/** 监听器 - 按钮点击
 * 用途：点击时结束当前页面流程 */

final class ActionClickListener implements View.OnClickListener {
    private RankProtectPage host;

    ActionClickListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onClick(View view) {
        host.finishSplash();
    }
}
