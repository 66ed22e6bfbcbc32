/*
 * Handles the plain click set on the activity's notice dialog. It turns the permission state back
 * off, refreshes the screen and closes the dialog.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

final class DismissClickListener implements View.OnClickListener {

    private InsurancePermissionActivity activity;

    DismissClickListener(InsurancePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // On FuntouchOS the marked flags are reset; elsewhere the two stored keys are. Flags 40,
        // 42 and 31 and the autostart key are the values the activity's grant checks read, so
        // those checks report not granted afterwards wherever they apply.
        RankProtectUtils.setPermissionsEnabled(false);
        if (VivoRomUtils.isFuntouchOs()) {
            PermissionFlags.setMarked(40, false);
            PermissionFlags.setMarked(42, false);
            PermissionFlags.setMarked(31, false);
        } else {
            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
            SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", false);
        }

        activity.refreshState();
        // Dismisses only when the dialog exists and is showing.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }

}
