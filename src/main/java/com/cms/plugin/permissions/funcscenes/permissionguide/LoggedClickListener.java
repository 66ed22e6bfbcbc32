/*
 * Handles a dialog button click: reports it with the scene permission code, runs the optional
 * delegate, then dismisses the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class LoggedClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    LoggedClickListener(View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AutoSceneClickReport.reportSceneClickWithRom((byte) 5, (byte) 5, AutoSceneClickReport.getScenePermissionCode());

        if (delegate != null) {
            delegate.onClick(v);
        }
        // Dismissal follows the delegate and is unconditional, so the dialog must not be null.
        dialog.dismiss();
    }
}
