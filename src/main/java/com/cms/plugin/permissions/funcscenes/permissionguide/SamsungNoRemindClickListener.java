/*
 * Saves a no-remind choice, reports the click, runs the optional delegate and then dismisses the
 * dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class SamsungNoRemindClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    SamsungNoRemindClickListener(View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Once true, this flag stops PermissionTipsHelper.showMainTipIcon from choosing its fourth
        // tip icon; it is written before the report and the delegate run.
        SettingsManager.getInstance().putBoolean("user_click_samsung_permissiondlg_no_remind", true);

        AutoSceneClickReport.reportSceneClickWithRom((byte) 16, (byte) 6, 11);

        if (delegate != null) {
            delegate.onClick(v);
        }
        dialog.dismiss();
    }
}
