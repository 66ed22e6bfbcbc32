/*
 * Click listener that finishes the EMUI 8 auto-start tutorial activity on any click, without
 * checking which view was clicked.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

/**
 * 关闭按钮点击监听事件
 */
final class EmuiAutoStartActivityCloseListener implements View.OnClickListener {
    private EMUI8AutoStartTutorialActivity activity;

    EmuiAutoStartActivityCloseListener(EMUI8AutoStartTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 关闭当前Activity
        activity.finish();
    }
}
