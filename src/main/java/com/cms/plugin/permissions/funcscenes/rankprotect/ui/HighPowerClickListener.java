/*
 * On click, it records that the permission settings pages have been entered, refreshes the page's
 * status, closes the page's dialog and reports click code 4.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

/**
 * 监听器 - 点击事件
 * 用途：标记已进入高耗电/自启动设置，刷新状态并关闭对话框 */

final class HighPowerClickListener implements View.OnClickListener {

    private RankProtectPage host;

    HighPowerClickListener(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final void onClick(View view) {
        RankProtectUtils.setPermissionsEnabled(true);
        // On Funtouch OS the visit is recorded as three permission flags. On other systems it is
        // recorded as two settings keys, one for the high-power page and one for the EMUI
        // autostart page.
        if (VivoRomUtils.isFuntouchOs()) {
            PermissionFlags.setMarked(40, true);
            PermissionFlags.setMarked(42, true);
            PermissionFlags.setMarked(31, true);
        } else {
            SettingsManager.getInstance();
            SettingsManager.putBoolean("permission_entered_high_power_page", true);
            SettingsManager.getInstance();
            SettingsManager.putBoolean("permission_entered_autostart_page_emui", true);
        }
        // The flags and keys are written first, so the refresh that follows runs after them.
        host.refreshStatus();
        host.dialog.dismiss();
        host.reportClick((byte) 4);
    }
}
