package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.cloud.CloudConfig;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.PermissionSettingsOpener;

import com.common.controls.dialog.CommonDialog;
import com.common.controls.dialog.StyledDialog;

/**
 * Dialog asking the user to open notification access. Title, message and button text come from
 * cloud config, with local strings as fallbacks.
 */
public final class NotificationFixDialog {

    CommonDialog dialog;
    Context mContext;

    static void openNotificationAccess(NotificationFixDialog owner) {
        PermissionSettingsOpener.open(owner.mContext, Constant.Permission.NOTIFICATION_READ);
    }

    static void reportClicked() {
        reportOperation((byte) 2);
    }

    public NotificationFixDialog(Context context) {
        mContext = context;
    }

    /**
     * Shows the dialog; always returns true.
     */
    public final boolean show() {
        // Built only on the first show and reused later. The auto-start dialog is dismissed first
        // so the two never show together.
        if (dialog == null) {
            AutoStartGuideHolder.INSTANCE.dismissDialog();
            dialog = new StyledDialog(mContext, 17);
            dialog.setTitle(CloudConfig.getString("cms_fix_noti_win", "title",
                    mContext.getResources().getString(R.string.fj)));
            dialog.setTitleStyle(1);
            dialog.setMessage(CloudConfig.getString("cms_fix_noti_win", "content",
                    mContext.getResources().getString(R.string.fh)));
            dialog.setPositiveText(CloudConfig.getString("cms_fix_noti_win", "btn",
                    mContext.getResources().getString(R.string.fi)));
            dialog.setIcon(R.drawable.du);
            dialog.setPositiveClickListener(new FixDialogConfirmListener(this));
            dialog.setOnDismissListener(new EmptyDismissListener());
            dialog.setOnKeyListener(new FixDialogKeyListener(this));
        }
        dialog.show();
        // Operation 1 is reported on every show, including reuse. A click reports 2.
        reportOperation((byte) 1);
        return true;
    }

    static void reportOperation(byte op) {
        new OperationStatEvent(op).report();
    }
}
