/*
 * Same pattern as SecondaryToggleRunnable, applied to the float-window row. The icon shows when
 * enabled and the label otherwise, so exactly one is visible, and CheatBlockReport gets code 3
 * with 0 for enabled and 1 for not.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.view.View;

import com.cms.plugin.permissions.report.CheatBlockReport;

final class ToggleVisibilityRunnable implements Runnable {

    private PermissionSettingsActivity activity;
    private boolean enabled;

    ToggleVisibilityRunnable(PermissionSettingsActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        activity.floatIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        activity.floatLabel.setVisibility(enabled ? View.GONE : View.VISIBLE);
        CheatBlockReport.report((byte) 3, enabled ? (byte) 0 : (byte) 1);
    }
}
