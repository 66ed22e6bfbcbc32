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
 * 监听多权限页面锁定与多任务锁定广播.
 */
final class ActivityLockReceiver extends BroadcastReceiver {
    private RankProtectActivity activity;

    ActivityLockReceiver(RankProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action is ignored; any other action not listed falls through the switch
        // with no effect.
        if (TextUtils.isEmpty(action)) return;

        switch (action) {
            case "action_permission_guide_mult_perm_page_lock": {
                // Acts only on EMUI while the multi-permission page is still not granted.
                // guideVisible is cleared before the route call, so the flag is already off when
                // routing starts.
                if (EmuiHelper.isEmui5() && !RankProtectUtils.checkPermission(Constant.Permission.EMUI5X_MULT_PERMISSION)) {
                    activity.recheckPending = false;
                    GuideDelayScheduler.showGuide(306, false);
                }
                break;
            }
            case "action_permission_guide_mult_task_lock": {
                // The same rule applies to the task lock, with its own check and route id.
                if (EmuiHelper.isEmui5() && !RankProtectUtils.isEmuiAutoStartPassed()) {
                    activity.recheckPending = false;
                    GuideDelayScheduler.showGuide(305, false);
                }
                break;
            }
        }
    }
}
