/*
 * Handles the two broadcasts RankProtectService registers it for, which destroy() and
 * updateImmediately() send: force-update queues one RankProtectLevelTask on BackgroundThread, and
 * destroy stops the polling timer, unregisters both receivers and clears the service singleton.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.BackgroundThread;

/**
 * 排行榜保护额外动作监听
 */
final class RankActionReceiver extends BroadcastReceiver {
    private RankProtectService service;

    RankActionReceiver(RankProtectService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (RankProtectService.forceUpdateAction.equals(action)) {
            BackgroundThread.postTask(new RankProtectLevelTask());
        } else if (RankProtectService.destroyAction.equals(action)) {
            this.service.stopTimer();

            // Each unregister has its own try block, so if one throws, the other and the singleton
            // reset still run; a field is set to null only when its unregister call returned
            // normally.
            if (this.service.screenReceiver != null) {
                try {
                    PermissionsApplication.getAppContext().unregisterReceiver(
                            this.service.screenReceiver);
                    this.service.screenReceiver = null;
                } catch (Exception e) {
                }
            }

            if (this.service.persistenceReceiver != null) {
                try {
                    PermissionsApplication.getAppContext().unregisterReceiver(
                            this.service.persistenceReceiver);
                    this.service.persistenceReceiver = null;
                } catch (Exception e) {
                }
            }

            // The next getInstance() then builds a fresh service with no timer or receivers, ready
            // for another timeOp(false).
            RankProtectService.instance = null;
        }
    }
}
