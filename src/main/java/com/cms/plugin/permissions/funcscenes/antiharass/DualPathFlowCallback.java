/*
 * Flow callback whose confirm outcome is chosen by FeatureTracker.isVersionAtLeast(10). When that
 * check holds, confirm adds a phase-2 report for code 11 and shows toast d9. Otherwise it runs the
 * fallback action and shows toast d5. Confirm ends the current call and sends the setting tip
 * broadcast on both branches. Failure takes the same fallback path as confirm, but runs its own
 * action first.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.util.ToastUtil;
import com.cms.plugin.permissions.report.PermissionReport;

final class DualPathFlowCallback implements FlowCallback {

    private Runnable skipAction;
    private Runnable confirmAction;
    private Runnable fallbackAction;
    private Runnable failureAction;

    DualPathFlowCallback(
            Runnable skipAction,
            Runnable confirmAction,
            Runnable fallbackAction,
            Runnable failureAction
    ) {
        this.skipAction = skipAction;
        this.confirmAction = confirmAction;
        this.fallbackAction = fallbackAction;
        this.failureAction = failureAction;
    }

    @Override
    public final void onSkip() {
        skipAction.run();
    }

    @Override
    public final void onConfirm() {
        confirmAction.run();
        // The call ends before the reports and before the version check, so it happens on both
        // branches.
        AntiHarassDialogs.endCurrentCall();
        PermissionReport.report((byte) 0, (byte) 11, 1201, (byte) 1);
        if (FeatureTracker.getInstance().isVersionAtLeast(10)) {
            PermissionReport.report((byte) 0, (byte) 11, 1201, (byte) 2);
            Context context = PermissionsApplication.getAppContext();
            ToastUtil.showToast(context.getString(R.string.d9));
        } else {
            fallbackAction.run();
            Context context = PermissionsApplication.getAppContext();
            ToastUtil.showToast(context.getString(R.string.d5));
        }
        AntiHarassDialogs.sendSettingTipBroadcast();
    }

    @Override
    public final void onFailure() {
        // Failure mirrors the confirm fallback branch, except that failureAction runs first and no
        // call is ended.
        failureAction.run();
        fallbackAction.run();
        Context context = PermissionsApplication.getAppContext();
        ToastUtil.showToast(context.getString(R.string.d5));
        AntiHarassDialogs.sendSettingTipBroadcast();
    }
}
