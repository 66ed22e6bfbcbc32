/*
 * Handles the main button on the insurance page. It enables rank-protect permissions and then
 * marks the relevant permissions as handled: three flags on Funtouch OS, or two stored settings on
 * any other ROM. It then refreshes the activity's state, dismisses the activity's dialog and
 * reports the click as page 4, stage 2.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

/**
 * 主页面点击监听器
 */
final class InsuranceMainClickListener implements View.OnClickListener {
    private InsurancePermissionActivity activity;

    InsuranceMainClickListener(InsurancePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RankProtectUtils
                .setPermissionsEnabled(true);
        // Flags 40, 42 and 31 are set only on Funtouch OS; every other ROM stores the high-power
        // and EMUI autostart page settings instead, including non-EMUI devices.
        if (VivoRomUtils.isFuntouchOs())
        {
            PermissionFlags.setMarked(40, true);
            PermissionFlags.setMarked(42, true);
            PermissionFlags.setMarked(31, true);
        }
        else {
            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", true);
            
            SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", true);
        }
        // refreshState is called only after the flags or settings above have been written.
        activity.refreshState();
        // activity.dialog must be non-null when this listener fires.
        activity.dialog.dismiss();
        activity.reportPage((byte) 4, (byte) 2);
    }
}
