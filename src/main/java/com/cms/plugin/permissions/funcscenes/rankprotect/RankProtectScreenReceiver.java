package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 灭屏时暂停定时评级，亮屏时恢复
 */
final class RankProtectScreenReceiver extends BroadcastReceiver {
    private RankProtectManager owner;
    private RankProtectService service;

    RankProtectScreenReceiver(RankProtectManager manager) {
        owner = manager;
    }

    RankProtectScreenReceiver(RankProtectService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (service != null) {
                RankProtectService.stopTimerIfNotEntered(service);
            } else {
                owner.stopTimerIfNotEntered();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (service != null) {
                RankProtectService.startTimerIfNotEntered(service);
            } else {
                owner.startTimerIfNotEntered();
            }
        }
    }
}
