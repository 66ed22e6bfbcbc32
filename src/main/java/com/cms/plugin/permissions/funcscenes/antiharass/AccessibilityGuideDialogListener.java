/*
 * Reacts to the accessibility guide dialog by reporting event 817. Phase 1 is reported when the
 * dialog is ready. On an action click it reports phase 2, after first starting guide type 7
 * through AntiHarassGuide.showGuide.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class AccessibilityGuideDialogListener implements GuideDialogListener {

    private Context activity;

    AccessibilityGuideDialogListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        DialogReport.report(817, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        AntiHarassGuide.showGuide(activity, (byte) 7, false);
        DialogReport.report(817, (byte) 2);
    }
}
