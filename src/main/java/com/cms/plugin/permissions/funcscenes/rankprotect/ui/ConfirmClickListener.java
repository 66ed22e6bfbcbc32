package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

import com.cms.accessibilitysupersdk.device.check.AccessibilityChecker;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectState;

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
        RankProtectState.setRankProtect(true);

        // 记录相关权限页已处理
        if (AccessibilityChecker.isSupported()) {
            // Exactly one of the two flag sets is written per click, chosen by
            // AccessibilityChecker.isSupported(). The rank-protect state is already stored before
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

        // Both guides are closed before access$100 runs with 4.
        this.activity.closeGuide();
        this.activity.permissionGuide.close();
        RankProtectActivity.access$100(this.activity,
                (byte) 4);
    }
}
