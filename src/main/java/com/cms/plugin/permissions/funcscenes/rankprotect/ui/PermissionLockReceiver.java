/*
 * Handles two lock broadcasts, acting only on EMUI 5. If the matching permission is still off, it
 * clears the activity's recheckPending flag and asks GuideDelayScheduler to show guide 306 or 305
 * again.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.common.rom.EmuiHelper;

/**
 * 接收器 - 权限引导锁定广播
 * 用途：EMUI 上对应权限仍未开启时重新弹出引导
 */
final class PermissionLockReceiver extends BroadcastReceiver {

    private RankProtectActivity activity;

    private PermissionLockReceiver(RankProtectActivity activity) {
        this.activity = activity;
    }

    // 供宿主类创建实例
    PermissionLockReceiver(RankProtectActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action return here, which also keeps a null string out of the switch,
        // where it would throw.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            // Multi-permission page lock: guide 306 is shown again only while the EMUI 5
            // multi-permission check still fails.
            case "action_permission_guide_mult_perm_page_lock":
                if (EmuiHelper.isEmui5()
                            && !RankProtectUtils.checkPermission(Constant.Permission.EMUI5X_MULT_PERMISSION)) {
                    // recheckPending is cleared in the same step that re-shows the guide, so both
                    // happen together or not at all.
                    activity.recheckPending = false;
                    GuideDelayScheduler.showGuide(306, false);
                }
                break;
            // Multi-task lock: guide 305 is shown again only while the EMUI autostart check has
            // not passed. Other actions fall through unhandled.
            case "action_permission_guide_mult_task_lock":
                if (EmuiHelper.isEmui5() && !RankProtectUtils.isEmuiAutoStartPassed()) {
                    activity.recheckPending = false;
                    GuideDelayScheduler.showGuide(305, false);
                }
                break;
        }
    }
}
