/*
 * Guide dialog listener for the red packet check. Showing reports dialog 815 with 1. Tapping the
 * action records entry 19, asks the defend service to start the red packet accessibility guide,
 * runs the optional runnable, and then reports 815 with 2.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.report.DialogReport;

final class AccessibilityGuideCallback implements GuideDialogListener {
    private Context context;
    private Runnable runnable;

    AccessibilityGuideCallback(Context context, Runnable runnable) {
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public final void onReady() {
        DialogReport.report(815, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        //设置红包引导入口
        NotificationSettings.getInstance().setRedpacketOpenEntry(19);
        DefendServiceGuideIntentService.guideActionInDefendService(context, DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        // A null runnable is skipped. The service has already been asked to start the guide by
        // this point.
        if (null != runnable) {
            runnable.run();
        }

        DialogReport.report(815, (byte) 2);
    }
}
