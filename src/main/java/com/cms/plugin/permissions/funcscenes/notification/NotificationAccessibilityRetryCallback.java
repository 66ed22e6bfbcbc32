/*
 * Callback for the accessibility guide dialog on the entry-coded notification paths. It reports
 * readiness and the click under code 816. On the click it calls runNotificationGuideDirect with
 * the stored entry code, so that code is recorded before guiding.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class NotificationAccessibilityRetryCallback implements GuideDialogListener {
    private Context context;
    private Runnable runnable;
    private int code;

    NotificationAccessibilityRetryCallback(Context context, Runnable runnable, int code) {
        this.context = context;
        this.runnable = runnable;
        this.code = code;
    }


    @Override
    public final void onReady() {
        DialogReport.report(816, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        // Unlike NotificationAccessibilityCallback, the guide runs before the click is reported.
        NotificationGuide.runNotificationGuideDirect(context, runnable, code);
        DialogReport.report(816, (byte) 2);
    }
}
