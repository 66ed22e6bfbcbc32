/*
 * Flow callback whose confirm runs its action, ends the current call and reports code 11 event
 * 1201 at phase 1. It adds phase 2 when FeatureTracker.isVersionAtLeast(10) holds. Skip runs its
 * action, and failure does nothing.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.report.PermissionReport;

final class SimpleFlowCallback implements FlowCallback {
    private Runnable skipAction;
    private Runnable confirmAction;

    SimpleFlowCallback(Runnable skipAction, Runnable confirmAction) {
        this.skipAction = skipAction;
        this.confirmAction = confirmAction;
    }

    @Override
    public final void onSkip() {
        skipAction.run();
    }

    @Override
    public final void onConfirm() {
        confirmAction.run();
        AntiHarassDialogs.endCurrentCall();
        PermissionReport.report((byte) 0, (byte) 11, 1201, (byte) 1);
        if (FeatureTracker.getInstance().isVersionAtLeast(10)) {
            PermissionReport.report((byte) 0, (byte) 11, 1201, (byte) 2);
        }
    }

    @Override
    public final void onFailure() {
    }
}
