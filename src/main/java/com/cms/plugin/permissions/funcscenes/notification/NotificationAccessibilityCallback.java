/*
 * Callback for the accessibility guide dialog on the basic notification path. It reports readiness
 * and the click under code 304. On the click it sends stat 201 with false and then runs
 * runNotificationGuide, which also runs the caller's runnable.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class NotificationAccessibilityCallback implements GuideDialogListener {
    private Context context;
    private Runnable runnable;

    NotificationAccessibilityCallback(Context context, Runnable runnable) {
        this.context = context;
        this.runnable = runnable;
    }


    @Override
    public final void onReady() {
        DialogReport.report(304, (byte) 1);
    }

    @Override
    public final void onActionClicked() {
        DialogReport.report(304, (byte) 2);
        // The true form of this stat is sent by showNotificationGuide when no auxiliary guide is
        // needed.
        AccessibilityHelper.sendStat(false, 201);
        NotificationGuide.runNotificationGuide(context, runnable);
    }
}
