/*
 * Handles the manager's two broadcasts. forceUpdateAction posts a RankProtectLevelTask to the
 * background thread. destroyAction stops the owner's timer, unregisters both of its receivers and
 * clears RankProtectManager.instance.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.BackgroundThread;

final class RankProtectReceiver extends BroadcastReceiver {

    private RankProtectManager owner;

    RankProtectReceiver(RankProtectManager manager) {
        owner = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (RankProtectManager.forceUpdateAction.equals(action)) {
            BackgroundThread.postTask(new RankProtectLevelTask());
        } else if (RankProtectManager.destroyAction.equals(action)) {
            owner.stopTimer(); // 停止定时器
            // 取消亮灭屏捕捉
            if (owner.screenReceiver != null) {
                try {
                    // Unregister failures are swallowed; the field is cleared only when the
                    // unregister call returns normally.
                    PermissionsApplication.getAppContext().unregisterReceiver(owner.screenReceiver);
                    owner.screenReceiver = null;
                } catch (Exception e) {
                }
            }
            // 取消 onDestroy 动作捕捉
            if (owner.actionReceiver != null) {
                try {
                    // This receiver unregisters itself here, so it receives no further
                    // force-update or destroy broadcasts.
                    PermissionsApplication.getAppContext().unregisterReceiver(owner.actionReceiver);
                    owner.actionReceiver = null;
                } catch (Exception e) {
                }
            }
            // Once the singleton is cleared, the next getInstance call returns a new manager
            // rather than this one.
            RankProtectManager.instance = null; // 销毁引用
        }
    }
}
