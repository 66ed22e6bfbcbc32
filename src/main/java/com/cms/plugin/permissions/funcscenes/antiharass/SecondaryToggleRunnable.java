/*
 * Switches the notification row of PermissionSettingsActivity between its icon and its label so
 * that exactly one is visible. It then reports CheatBlockReport code 4 with 0 when enabled and 1
 * when not.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.view.View;

import com.cms.plugin.permissions.report.CheatBlockReport;

final class SecondaryToggleRunnable implements Runnable {

    private PermissionSettingsActivity activity;
    private boolean enabled;

    SecondaryToggleRunnable(PermissionSettingsActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        activity.notificationIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        activity.notificationLabel.setVisibility(enabled ? View.GONE : View.VISIBLE);
        CheatBlockReport.report((byte) 4, enabled ? (byte) 0 : (byte) 1);
    }
}
