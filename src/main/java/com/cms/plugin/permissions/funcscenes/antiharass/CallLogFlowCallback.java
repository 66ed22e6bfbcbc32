/*
 * Flow callback for a grant step: skip and failure each run one supplied runnable. Confirm runs
 * the grant action and passes the next action to AntiHarassDialogs.runAndNotify. It then reports
 * code 12 event 1201 at phase 1, adding phase 2 when ContentProbe finds contacts through the
 * application context.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.ContentProbe;
import com.cms.plugin.permissions.report.PermissionReport;

final class CallLogFlowCallback implements FlowCallback {

    private Runnable skipAction;
    private Runnable grantAction;
    private Runnable nextAction;
    private Runnable failureAction;

    CallLogFlowCallback(
            Runnable skipAction,
            Runnable grantAction,
            Runnable nextAction,
            Runnable failureAction
    ) {
        this.skipAction = skipAction;
        this.grantAction = grantAction;
        this.nextAction = nextAction;
        this.failureAction = failureAction;
    }

    @Override
    public final void onSkip() {
        skipAction.run();
    }

    @Override
    public final void onConfirm() {
        grantAction.run();
        AntiHarassDialogs.runAndNotify(nextAction);
        PermissionReport.report((byte) 0, (byte) 12, 1201, (byte) 1);
        // Phase 2 depends on the provider actually returning contacts, so an empty contacts
        // provider yields only the phase-1 report.
        if (ContentProbe.hasContacts(PermissionsApplication.getAppContext())) {
            PermissionReport.report((byte) 0, (byte) 12, 1201, (byte) 2);
        }
    }

    @Override
    public final void onFailure() {
        failureAction.run();
    }
}
