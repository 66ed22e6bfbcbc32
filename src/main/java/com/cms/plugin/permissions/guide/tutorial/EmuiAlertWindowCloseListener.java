/*
 * Click listener that finishes the EMUI alert-window tutorial activity when the view with id
 * R.id.bk is clicked; any other id falls to the default branch and does nothing.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

final class EmuiAlertWindowCloseListener implements View.OnClickListener {
    private EMUIAlertWindowPermissionTutorialActivity activity;

    EmuiAlertWindowCloseListener(EMUIAlertWindowPermissionTutorialActivity w) {
        this.activity = w;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 关闭弹窗
            case R.id.bk:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
