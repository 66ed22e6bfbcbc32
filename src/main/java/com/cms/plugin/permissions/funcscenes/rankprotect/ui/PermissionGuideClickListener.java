/*
 * Click listener that treats the guided permissions as done. It sets the enabled flag, records
 * ROM-specific markers, refreshes the host's status views, dismisses the host's guide dialog and
 * reports event 4 with action 2.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

final class PermissionGuideClickListener implements View.OnClickListener {
    private RankProtectActivity activity;

    PermissionGuideClickListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onClick(View view) {
        RankProtectUtils.setPermissionsEnabled(true);
        // Funtouch OS marks four numbered permission flags; other ROMs instead store the two
        // entered-page settings.
        if (VivoRomUtils.isFuntouchOs()) {
            PermissionFlags.setMarked(22, true);
            PermissionFlags.setMarked(40, true);
            PermissionFlags.setMarked(42, true);
            PermissionFlags.setMarked(31, true);
        } else {
            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", true);
            SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", true);
        }
        this.activity.refreshStatusViews();
        // guideDialog must be non-null by the time this listener fires.
        this.activity.guideDialog.dismiss();
        this.activity.reportEvent((byte)4, (byte)2);
    }
}
