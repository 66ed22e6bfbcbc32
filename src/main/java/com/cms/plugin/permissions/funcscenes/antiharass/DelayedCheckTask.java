/*
 * Second counting pass, posted 800 ms after startAntiHarassGuide. For each of MMS, SMS, contacts
 * and call-log records found missing, it adds one to both counters in AntiHarassGuide2.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;
import android.view.View;

final class DelayedCheckTask implements Runnable {

    private Activity activity;
    private Runnable onFinish;
    private View view;

    DelayedCheckTask(Activity activity, View view, Runnable onFinish) {
        this.activity = activity;
        this.view = view;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        if (activity != null) {
            if (!PermissionStateUtil.hasMmsRecords(activity)) {
                AntiHarassGuide2.missingCount++;
                AntiHarassGuide2.recheckCount++;
            }

            if (!PermissionStateUtil.hasSmsRecords(activity)) {
                AntiHarassGuide2.missingCount++;
                AntiHarassGuide2.recheckCount++;
            }

            if (!PermissionStateUtil.hasContacts(activity)) {
                AntiHarassGuide2.missingCount++;
                AntiHarassGuide2.recheckCount++;
            }

            if (!PermissionStateUtil.hasCallLogs(activity)) {
                AntiHarassGuide2.missingCount++;
                AntiHarassGuide2.recheckCount++;
            }

            // Passes the running total, so the card stays visible when only the first pass found a
            // gap. onFinish runs again whenever the card is shown.
            AntiHarassGuide2.updateCardVisibility(view, AntiHarassGuide2.missingCount, onFinish);
        }
    }
}
