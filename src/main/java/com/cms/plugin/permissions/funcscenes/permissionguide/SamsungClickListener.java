/*
 * Click handler for a dialog button: sends a click report, runs the optional delegate, then
 * dismisses the dialog, which must be non-null.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class SamsungClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    SamsungClickListener(View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The report's third argument is a fixed 11, where LoggedClickListener takes it from
        // getScenePermissionCode.
        AutoSceneClickReport.reportSceneClickWithRom((byte) 16, (byte) 5, 11);

        if (delegate != null) {
            delegate.onClick(v);
        }
        dialog.dismiss();
    }
}
