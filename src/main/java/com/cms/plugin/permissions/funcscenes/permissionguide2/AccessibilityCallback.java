/*
 * Reacts to the accessibility guide dialog. It reports 819 when the dialog is ready and, on an
 * action click, starts guide 47 with RunPendingCallback so the pending callback runs after that
 * guide.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class AccessibilityCallback implements GuideDialogListener {
    private Context context;

    AccessibilityCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onReady() {
        DialogReport.report(819, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        AccessibilityGuideManager.startGuide(context, 47, null, true, new RunPendingCallback());
        DialogReport.report(819, (byte) 2);
    }
}
