/*
 * Stores a no-remind choice for a permission dialog, reports it only under one accessibility
 * condition, then runs the optional delegate and closes the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class NoRemindClickListener implements View.OnClickListener {
    private Context context;
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    NoRemindClickListener(Context context, View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.context = context;
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The flag is written before any other step, so it is saved even if a later step throws.
        SettingsManager.getInstance().putBoolean("user_click_oppo_permissiondlg_no_remind", true);

        // Short-circuit order means isLocalEnabled is called only when the guide is not required;
        // both conditions must hold for the report.
        if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context)) {
            AutoSceneClickReport.reportSceneClickWithRom((byte) 14, (byte) 6, 9);
        }

        if (delegate != null) {
            delegate.onClick(v);
        }
        dialog.dismiss();
    }
}
