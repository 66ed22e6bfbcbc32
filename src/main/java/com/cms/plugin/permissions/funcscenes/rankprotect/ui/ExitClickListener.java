package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
final class ExitClickListener implements View.OnClickListener {
    private RankProtectActivity activity;

    ExitClickListener(RankProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Makes the same exitPage call as the back key in BackKeyListener, so both ways of
        // leaving behave alike.
        this.activity.exitPage();
    }
}
