/*
 * Records a no-remind choice from a guide dialog, then reports the click, runs the optional
 * delegate and closes the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class MiuiNoRemindClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    MiuiNoRemindClickListener(View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // PermissionTipsHelper.showMainTipIcon reads this flag in its first and last candidates
        // and skips those tip icons once it is true.
        SettingsManager.getInstance().putBoolean("user_click_miui_permissiondlg_no_remind", true);

        AutoSceneClickReport.reportSceneClick((byte) 18, (byte) 6);

        if (delegate != null) {
            delegate.onClick(v);
        }
        dialog.dismiss();
    }
}
