/*
 * Click handler for a dialog action that reports the click, runs an optional delegate, then closes
 * the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class CancelClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    CancelClickListener(View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AutoSceneClickReport.reportSceneClick((byte) 18, (byte) 5);

        if (delegate != null) {
            delegate.onClick(v);
        }
        // Dismissal is unconditional, so the dialog must be non-null, and it happens after the
        // delegate has run.
        dialog.dismiss();
    }
}
