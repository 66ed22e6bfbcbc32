/*
 * Click listener that finishes the Flyme 6 tutorial activity when the clicked view has id R.id.hd,
 * the same id DismissOnClickListener checks; other ids are ignored.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

final class Flyme6CloseListener implements View.OnClickListener {
    private Flyme6AutoSetupPermissionTutorialActivity activity;

    Flyme6CloseListener(Flyme6AutoSetupPermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 关闭弹窗
            case R.id.hd:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
