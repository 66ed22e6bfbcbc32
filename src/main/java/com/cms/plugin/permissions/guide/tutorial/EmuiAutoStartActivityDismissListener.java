/*
 * Finishes the EMUI 8 auto-start tutorial activity on any click, whatever the view id, just as
 * EmuiAutoStartActivityCloseListener does.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

/**
 * 关闭Activity的点击监听器
 */
final class EmuiAutoStartActivityDismissListener implements View.OnClickListener {
    private EMUI8AutoStartTutorialActivity activity;

    EmuiAutoStartActivityDismissListener(EMUI8AutoStartTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 关闭Activity
        activity.finish();
    }
}
