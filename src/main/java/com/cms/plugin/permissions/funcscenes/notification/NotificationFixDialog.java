/*
 * Builds a notice dialog that asks for notification listener access, with title, message and
 * button text read from the cloud section cms_fix_noti_win and falling back to string resources.
 * show builds the dialog on its first call, closing any auto-start dialog first, then shows it and
 * reports operation 1 on every call. The confirm listener calls the static helpers here to open
 * the access screen and report operation 2.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.cloud.CloudConfig;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.guide.PermissionGuide3;

import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

public final class NotificationFixDialog {

    /**
     * Built by the first show and reused after that; the confirm and key listeners reach it
     * through this field.
     */
    NoticeDialogApi dialog;
    Context mContext;

    /**
     * Static so listeners can pass the owning instance; it starts the notification listener intent
     * from PermissionGuide3 with the owner's context.
     */
    static void openNotificationAccess(NotificationFixDialog owner) {
        ActivityUtils.startActivitySafely(owner.mContext, PermissionGuide3.getNotificationListenerIntent(owner.mContext));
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
        // Only the first call builds the dialog. Later calls show the same dialog with the texts
        // read then, so cloud values that change afterwards are not picked up.
        if (dialog == null) {
            // Closes the auto-start dialog so the two dialogs do not overlap.
            AutostartGuideHolder.instance.dismissDialog();
            dialog = new DialogWrapper(mContext, 17);
            dialog.setTitleText(CloudConfig.getString("cms_fix_noti_win", "title",
                    mContext.getResources().getString(R.string.fj)));
            dialog.setMessageRes(1);
            dialog.setMessage(CloudConfig.getString("cms_fix_noti_win", "content",
                    mContext.getResources().getString(R.string.fh)));
            dialog.setSubtitleText(CloudConfig.getString("cms_fix_noti_win", "btn",
                    mContext.getResources().getString(R.string.fi)));
            dialog.setGravity(R.drawable.du);
            dialog.setActionClickListener(new FixDialogConfirmListener(this));
            dialog.setOnDismissListener(new EmptyDismissListener());
            dialog.setOnKeyListener(new FixDialogKeyListener(this));
        }
        dialog.show();
        // Reported on every call, reshows included.
        reportOperation((byte) 1);
        return true;
    }

    /**
     * show passes 1 and reportClicked passes 2.
     */
    static void reportOperation(byte op) {
        new OperationStatEvent(op).report();
    }
}
