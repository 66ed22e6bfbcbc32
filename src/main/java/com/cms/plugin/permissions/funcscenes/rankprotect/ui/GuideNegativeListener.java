package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

/**
 * 高耗电引导对话框的"未开启"按钮：清除已进入标记并刷新
 */
final class GuideNegativeListener implements View.OnClickListener {
    private RankProtectActivity activity;

    GuideNegativeListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetHighPowerState();
    }
}
