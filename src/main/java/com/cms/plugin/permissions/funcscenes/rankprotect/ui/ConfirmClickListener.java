package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

/**
 * 确认开启点击监听器
 */
final class ConfirmClickListener implements View.OnClickListener {
    private RankProtectActivity activity;

    ConfirmClickListener(RankProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 标记已开启排行榜保护
        RankProtectUtils.setPermissionsEnabled(true);

        // 记录相关权限页已处理
        if (VivoRomUtils.isFuntouchOs()) {
            // Exactly one of the two flag sets is written per click, chosen by
            // VivoRomUtils.isFuntouchOs(). The rank-protect state is already stored before
            // either set.
            PermissionFlags.setMarked(
                    22, true);
            PermissionFlags.setMarked(
                    40, true);
            PermissionFlags.setMarked(
                    42, true);
            PermissionFlags.setMarked(
                    31, true);
        } else {
            SettingsManager.getInstance();
            SettingsManager.putBoolean(
                    "permission_entered_high_power_page", true);
            SettingsManager.getInstance();
            SettingsManager.putBoolean(
                    "permission_entered_autostart_page_emui", true);
        }

        // Both guides are closed before the step-4 event is reported.
        this.activity.refreshStatusViews();
        this.activity.guideDialog.dismiss();
        this.activity.reportEvent((byte) 4, (byte) 2);
    }
}
