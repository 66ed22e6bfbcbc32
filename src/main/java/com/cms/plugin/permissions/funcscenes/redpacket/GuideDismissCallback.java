/*
 * Dialog listener that RedPacketGuide uses when task reordering is not permitted. It reports
 * dialog 505 shown (1) and clicked (2). On click it sends flow stat 201, reports the page with the
 * caller's state, asks the defend service for the red packet accessibility guide, and then
 * finishes the owning activity.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.app.Activity;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.report.DialogReport;
import com.cms.plugin.permissions.report.RedPacketPageReport;

    final class GuideDismissCallback implements GuideDialogListener {
        private byte state;
        private Activity activity;

         GuideDismissCallback(byte state, Activity activity) {
            super();
            this.state = state;
            this.activity = activity;
        }

        @Override
        public final void onReady() {
            DialogReport.report(505, (byte) 1);
        }

        @Override
        public final void onActionClicked() {
            DialogReport.report(505, (byte) 2);
            //流程统计
            AccessibilityHelper.sendStat(false, 201);
            //上报
            new RedPacketPageReport().reportPage(state);
            DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(), DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
            // The activity is finished last, after the report and the service request have been
            // sent. The activity must be non-null.
            activity.finish();
        }

    }
