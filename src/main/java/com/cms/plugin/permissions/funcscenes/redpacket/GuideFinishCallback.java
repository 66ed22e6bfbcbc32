/*
 * Tutorial-finished callback that RedPacketGuide uses when task reordering is permitted. It
 * follows the same click path as GuideDismissCallback without the dialog reports: flow stat 201,
 * page report with the state, the defend-service red packet guide, then finishing the activity.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.app.Activity;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideCallback;
import com.cms.plugin.permissions.report.RedPacketPageReport;

    final class GuideFinishCallback implements GuideCallback {
        private byte state;
        private Activity activity;

         GuideFinishCallback(byte state, Activity activity) {
            this.state = state;
            this.activity = activity;
        }

        @Override
        public final void onFinished() {
            //流程统计
            AccessibilityHelper.sendStat(false, 201);
            //上报
            new RedPacketPageReport().reportPage(state);
            DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(), DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
            // The activity passed to the constructor must be non-null, or this throws.
            activity.finish();
        }
}
