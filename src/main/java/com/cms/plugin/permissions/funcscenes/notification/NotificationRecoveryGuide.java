/*
 * Shows a dialog that prompts the user to restore notification handling, and reports that it was
 * shown. show builds the dialog once and wires the confirm, dismiss and back-key listeners, which
 * reach back through the package-visible context and dialog fields. It then shows the dialog and
 * reports state 1; the confirm listener later reports state 2 through the same static reportState.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.report.DialogReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

public final class
NotificationRecoveryGuide
{
    Context          context;
    NoticeDialogApi dialog;

    public NotificationRecoveryGuide(Context context)
    {
        this.context = context;
    }

    public final boolean show()
    {
        // The dialog is built once per instance and then reused. The AutostartGuideHolder dismiss
        // runs only on that first build.
        if (dialog == null)
        {
            AutostartGuideHolder.instance.dismissDialog();

            dialog = new DialogWrapper(context, 17);
            dialog.setBackgroundRes(R.string.f_);
            dialog.setMessageRes(1);
            dialog.setContentRes(R.string.f8);
            dialog.setSubtitleRes(R.string.f9);
            dialog.setGravity(R.drawable.dt);
            dialog.setActionClickListener(
                    new NotificationRecoveryConfirmListener(this)
            );

            dialog.setOnDismissListener(new NotificationRecoveryDismissListener());
            dialog.setOnKeyListener(new NotificationRecoveryKeyListener(this));
        }

        // Runs on every call, so show returns true whether or not the dialog was just built.
        dialog.show();
        reportState((byte) 1);
        return true;
    }
    /**
     * Reports 303 when the notification listener is disabled, otherwise 302 when self-test is
     * unavailable, and nothing when both checks pass; for example, an enabled listener without
     * self-test reports 302 with the given state.
     */
    static void reportState(byte state)
    {
        final boolean enabled =
                NotifyListenerUtil.isNotificationListenerEnabled();
        final boolean selftest =
                NotificationSettings.getInstance().isSelfTestAvailable();
        if (!enabled)
        {
            DialogReport.report(303, state);
        }
        else if (!selftest)
        {
            DialogReport.report(302, state);
        }
    }
}
