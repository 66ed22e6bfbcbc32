/*
 * Listens for the multi-task lock broadcast while a permission guide runs. Only on EMUI 5, with
 * autostart not yet granted, does it notify the insurance activity of the lock and schedule the
 * guide with code 305. Any other action, or any other device state, is ignored.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.common.rom.EmuiHelper;

/**
 * 多任务锁定广播接收器
 */
final class InsuranceLockReceiver extends BroadcastReceiver {
    private InsurancePermissionActivity activity;

    InsuranceLockReceiver(InsurancePermissionActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this behaves like the one-argument constructor.
     */
    InsuranceLockReceiver(InsurancePermissionActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on getAction requires every delivered intent to carry an action.
        if (intent.getAction().equals("action_permission_guide_mult_task_lock"))
        {
            if (EmuiHelper.isEmui5() && !InsurancePermissionActivity.isEmuiAutostartGranted())
            {

                InsurancePermissionActivity.onMultiTaskLocked(activity);
                GuideDelayScheduler.showGuide(
                        305, false);
            }
        }
    }
}
