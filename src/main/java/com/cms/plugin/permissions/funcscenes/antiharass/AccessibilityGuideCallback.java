/*
 * Listener for the accessibility guide dialog. Clicking the action opens AntiHarassGuide.showGuide
 * with the stored type, activity and click flag. Only for type 3, it also reports 812 with byte 1
 * when the dialog is ready, and with byte 2 after the click.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class AccessibilityGuideCallback implements GuideDialogListener {

    private byte type;
    private Activity activity;
    private boolean isClick;

    AccessibilityGuideCallback(byte _type, Activity _activity, boolean _isClick) {
        this.type = _type;
        this.activity = _activity;
        this.isClick = _isClick;
    }

    @Override
    public void onReady() {
        if (type == 3) {
            DialogReport.report(812, (byte) 1);
        }
    }

    @Override
    public void onActionClicked() {
        AntiHarassGuide.showGuide(activity, type, isClick);

        if (type == 3) {
            DialogReport.report(812, (byte) 2);
        }
    }
}
