/*
 * Handles the outcome of an anti-harass permission step involving two flags, where a nonzero flag
 * marks that item as part of the step. Skip runs its supplied runnable, and failure shows a toast,
 * runs its two runnables and sends the tip broadcast. Confirm runs its action and then follows one
 * of two paths. Usually it schedules guide 1115 and sends a 1202 report for each set flag. In the
 * single-state case decided by AntiHarassDialogs, it instead hands the next action to
 * reportAndEndCall.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.util.ToastUtil;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.report.PermissionReport;

final class AntiHarassStepCallback implements FlowCallback {
    private Runnable skipAction;
    private Runnable confirmAction;
    private int primaryFlag;
    private int secondaryFlag;
    private Runnable nextAction;
    private Runnable failureAction;

    AntiHarassStepCallback(
            Runnable skipAction,
            Runnable confirmAction,
            int primaryFlag,
            int secondaryFlag,
            Runnable nextAction,
            Runnable failureAction
    ) {
        this.skipAction = skipAction;
        this.confirmAction = confirmAction;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.nextAction = nextAction;
        this.failureAction = failureAction;
    }

    @Override
    public final void onSkip() {
        skipAction.run();
    }

    @Override
    public final void onConfirm() {
        confirmAction.run();
        // With both flags set, guide 1115 and the reports with codes 11 and 12 are sent without
        // consulting isSingleStateSet.
        if (primaryFlag != 0 && secondaryFlag != 0) {
            GuideDelayScheduler.showGuide(1115, false);
            PermissionReport.report((byte) 0, (byte) 11, 1202, (byte) 1);
            PermissionReport.report((byte) 0, (byte) 12, 1202, (byte) 1);
            return;
        }
        if (AntiHarassDialogs.isSingleStateSet(primaryFlag, secondaryFlag)) {
            AntiHarassDialogs.reportAndEndCall(nextAction, primaryFlag, secondaryFlag);
            return;
        }
        // Reached when isSingleStateSet says no. If both flags are zero, the guide is still
        // scheduled but nothing is reported.
        GuideDelayScheduler.showGuide(1115, false);
        if (primaryFlag != 0) {
            PermissionReport.report((byte) 0, (byte) 11, 1202, (byte) 1);
        }
        if (secondaryFlag != 0) {
            PermissionReport.report((byte) 0, (byte) 12, 1202, (byte) 1);
        }
    }

    @Override
    public final void onFailure() {
        // The toast comes first, then failureAction and nextAction run in that order before the
        // setting tip broadcast.
        Context context = PermissionsApplication.getAppContext();
        ToastUtil.showToast(context.getString(R.string.d6));
        failureAction.run();
        nextAction.run();
        AntiHarassDialogs.sendSettingTipBroadcast();
    }
}
