/*
 * Maps four Runnables onto the steps of the anti-harassment confirm dialog. onSkip runs just
 * before the dialog is shown, onConfirm after its action button, and onFailure when it is
 * dismissed without confirming. handleSettingsResult passes its safe, denied, actual and confirmed
 * actions in that order.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.ContentProbe;
import com.cms.plugin.permissions.report.PermissionReport;
import com.cms.plugin.permissions.util.ToastUtil;

final class AllowDenyCallback implements FlowCallback {
    private Runnable allowAction;
    private Runnable cancelAction;
    private Runnable confirmAction;
    private Runnable declineAction;

    AllowDenyCallback(Runnable allowAction, Runnable confirmAction, Runnable declineAction, Runnable cancelAction) {
        this.allowAction = allowAction;
        this.confirmAction = confirmAction;
        this.declineAction = declineAction;
        this.cancelAction = cancelAction;
    }

    @Override
    public final void onSkip() {
        this.allowAction.run();
    }

    @Override
    public final void onConfirm() {
        this.confirmAction.run();
        // runAndNotify runs declineAction only when ContentProbe finds no contacts; otherwise it
        // shows a different toast and skips the action.
        AntiHarassDialogs.runAndNotify(this.declineAction);
        PermissionReport.report((byte) 0, (byte) 12, 1201, (byte) 1);
        if (ContentProbe.hasContacts(PermissionsApplication.getAppContext())) {
            PermissionReport.report((byte) 0, (byte) 12, 1201, (byte) 2);
        }
    }

    @Override
    public final void onFailure() {
        this.cancelAction.run();
        this.declineAction.run();
        ToastUtil.showToast(PermissionsApplication.getAppContext().getString(R.string.d3));
        AntiHarassDialogs.sendSettingTipBroadcast();
    }
}
