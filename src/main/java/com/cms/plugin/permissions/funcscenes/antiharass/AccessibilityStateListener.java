/*
 * Dialog listener that starts AntiHarassGuide.showGuide for its guide type on an action click, and
 * reports event 812 both on ready and on click.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class AccessibilityStateListener implements GuideDialogListener {

    /**
     * Fixed at 3 and never reassigned in this class, so both report checks pass. The checks would
     * still gate reporting if the type were ever made variable.
     */
    private byte guideType = 3;
    private Activity activity;

    AccessibilityStateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        if (guideType == 3) {
            DialogReport.report(812, (byte) 1);
        }
    }

    @Override
    public final void onActionClicked() {
        AntiHarassGuide.showGuide(activity, guideType, false);
        if (guideType == 3) {
            DialogReport.report(812, (byte) 2);
        }
    }
}
