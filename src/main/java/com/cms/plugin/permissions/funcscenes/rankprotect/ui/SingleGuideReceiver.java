/*
 * Handles the same two lock broadcasts as the activity's receiver, but for the page. On EMUI 5, if
 * the matching permission is still off, it clears the page's pendingDialog flag and asks
 * GuideDelayScheduler to show guide 306 or 305.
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
final class SingleGuideReceiver extends BroadcastReceiver {

    private RankProtectPage host;

    private SingleGuideReceiver(RankProtectPage page) {
        this.host = page;
    }

    // 供宿主类创建实例
    SingleGuideReceiver(RankProtectPage page, byte unused) {
        this(page);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null or empty actions return early, since switching on a null string would throw.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            // Multi-permission page lock: guide 306 is shown again only while the EMUI 5
            // multi-permission check fails.
            case "action_permission_guide_mult_perm_page_lock":
                if (EmuiHelper.isEmui5()
                            && !RankProtectUtils.checkPermission(Constant.Permission.EMUI5X_MULT_PERMISSION)) {
                    // StepRunnable2 sets pendingDialog to true when the first status title is
                    // tapped; here it is cleared as the guide is re-shown.
                    host.pendingDialog = false;
                    GuideDelayScheduler.showGuide(306, false);
                }
                break;
            // Multi-task lock: guide 305 is shown again only while EMUI autostart has not passed.
            // Any other action is ignored.
            case "action_permission_guide_mult_task_lock":
                if (EmuiHelper.isEmui5() && !RankProtectUtils.isEmuiAutoStartPassed()) {
                    host.pendingDialog = false;
                    GuideDelayScheduler.showGuide(305, false);
                }
                break;
        }
    }
}
