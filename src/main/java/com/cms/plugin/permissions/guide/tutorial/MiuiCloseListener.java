/*
 * Click listener that finishes the MIUI alert-window tutorial activity when R.id.bk is clicked,
 * the same close id the EMUI listener checks; other ids are ignored.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

/**
 * MIUI悬浮窗权限辅助界面关闭按钮事件
 */
final class MiuiCloseListener implements View.OnClickListener {
    private MIUIAlertWindowPermissionTutorialActivity activity;

    MiuiCloseListener(MIUIAlertWindowPermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 关闭
            case R.id.bk:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
