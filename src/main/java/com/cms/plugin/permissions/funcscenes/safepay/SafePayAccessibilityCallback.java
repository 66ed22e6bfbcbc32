/*
 * Reports the guide dialog's ready and action events, and starts the shared safepay guide when the
 * action is pressed, using the flag given at construction.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class SafePayAccessibilityCallback implements GuideDialogListener {
    private boolean flag;

    SafePayAccessibilityCallback(boolean flag) {
        this.flag = flag;
    }

    @Override public final void onReady() {
        DialogReport.report(814, (byte) 1);
    }

    @Override public final void onActionClicked() {
        // The flag is passed on unchanged: true gives entry code 152 and the recover action, false
        // gives 151 and the plain action.
        SafePayGuideHandler.guideAndMarkShortcut(flag);
        DialogReport.report(814, (byte) 2);
    }
}
