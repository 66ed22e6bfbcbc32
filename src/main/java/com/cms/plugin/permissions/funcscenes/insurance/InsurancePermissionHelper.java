/*
 * Shows a guide dialog while usage-stats permission is missing. The caller's callbacks are stored
 * in static fields that InsuranceDialogHandler reads when a button is pressed, and the dialog is
 * kept in a shared field until dismissal or until the permission is granted.
 */
package com.cms.plugin.permissions.funcscenes.insurance;

import android.content.Context;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.insurance.ui.GuideDialog;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.report.DialogReport;

public final class InsurancePermissionHelper {

    static Runnable onConfirmAction;
    static Runnable onCancelAction;
    static GuideDialog dialog;

    /**
     * Expects args[1] to be a Context, args[2] and args[3] Runnables, and args[4] a Boolean;
     * args[0] is not read, and a null args[4] fails on unboxing. Returns true while usage stats is
     * missing, whether or not the dialog is shown, and false once it is granted, after cancelling
     * and dropping any dialog.
     */
    public static boolean showPermissionDialog(Object... args) {
        Context context = (Context) args[1];
        Runnable onConfirm = (Runnable) args[2];
        Runnable onCancel = (Runnable) args[3];
        boolean hasDirected = (Boolean) args[4];

        boolean result = true;

        if (!RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS)) {
            result = true;

            if (hasDirected) {
                // The dialog is reused across calls while it exists, but the callbacks are
                // replaced on each call.
                if (dialog == null) {
                    dialog = new GuideDialog(context, new InsuranceDialogHandler(context));
                }

                onConfirmAction = onConfirm;
                onCancelAction = onCancel;
                dialog.show();
                DialogReport.report(2001, (byte) 1);
                SettingsManager.getInstance().putBoolean("has_show_insurance_permission_diolog", true);
            }

        } else {
            if (dialog != null) {
                dialog.cancel();
            }
            dialog = null;
            result = false;
        }

        return result;
    }
}
