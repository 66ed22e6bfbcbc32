/*
 * Keeps the stored protection level current until the user has reached the keep-alive landing
 * page. handleTimeOp either starts teardown, or starts the background thread, registers the screen
 * receiver and the action receiver on the application context, and schedules RankProtectTimerTask.
 * Teardown goes through a broadcast: onDestroy shuts down the background thread and sends
 * destroyAction, and RankProtectReceiver then stops the timer, unregisters both receivers and
 * clears the singleton. updateImmediately sends forceUpdateAction so that one level task runs at
 * once.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.BackgroundThread;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.log.DebugMode;

import java.util.Timer;

/**
 * 同步保活等级
 */
public final class RankProtectManager {

    /**
     * Package-visible so that RankProtectReceiver can null it on destroy; after that, getInstance
     * builds a fresh manager with no timer and no receivers.
     */
    static RankProtectManager instance;

    static String levelKey = "rank_protect_level_key";
    // action
    static String forceUpdateAction = "rank_persistence_update_force_action";
    static String destroyAction = "rank_persistence_destroy_action";

    /**
     * Fields are kept so the destroy handler can unregister the same instances; it sets a field to
     * null once that succeeds.
     */
    BroadcastReceiver actionReceiver;
    BroadcastReceiver screenReceiver;

    private Timer timer;

    // 未进入保活落地页时停止定时器
    void stopTimerIfNotEntered() {
        // The landing-page flag defaults to false, so an unset flag counts as not entered.
        if (!SettingsManager.getInstance().getBoolean("flag_enter_rank_protect_landing_page", false)) {
            stopTimer();
        }
    }

    // 未进入保活落地页时启动定时器
    void startTimerIfNotEntered() {
        if (!SettingsManager.getInstance().getBoolean("flag_enter_rank_protect_landing_page", false)) {
            startTimer();
        }
    }

    public static RankProtectManager getInstance() {
        if (instance == null) {
            instance = new RankProtectManager();
        }
        return instance;
    }

    public void handleTimeOp(Object... args) {
        if (args == null || args.length <= 0) {
            return;
        }
        // Only the first argument is read; it must be a Boolean, and a null value throws on
        // unboxing.
        boolean hasEnteredRankLandingPage = (Boolean) args[0];
        DebugMode.logInfo("RankProtect", "timeOp hasEnteredRankLandingPage: " + hasEnteredRankLandingPage);

        if (hasEnteredRankLandingPage) {
            // 已到达保活落地页，销毁
            RankProtectManager.onDestroy();
        } else {
            // 初始化后台线程
            BackgroundThread.ensureStarted();

            // 注册屏幕亮灭接收器
            if (screenReceiver == null) {
                screenReceiver = new RankProtectScreenReceiver(this);
            }
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            PermissionsApplication.getAppContext().registerReceiver(screenReceiver, screenFilter);

            // 注册 Action Receiver
            if (actionReceiver == null) {
                actionReceiver = new RankProtectReceiver(this);
            }
            IntentFilter actionFilter = new IntentFilter(RankProtectManager.forceUpdateAction);
            actionFilter.addAction(RankProtectManager.destroyAction);
            PermissionsApplication.getAppContext().registerReceiver(actionReceiver, actionFilter);

            // 执行定时器
            startTimer();
        }
    }

    /**
     * 启动定时评级
     */
    void startTimer() {
        try {
            if (timer == null) {
                timer = new Timer();
            }
            // 每1分钟重复执行
            long period = DebugMode.isEnabled() ? 6000 : 1 * 60 * 1000;
            timer.schedule(new RankProtectTimerTask(this), 100, period);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopTimer() {
        try {
            if (timer != null) {
                // A cancelled Timer accepts no new tasks, so the field is cleared and the next
                // startTimer creates a new Timer.
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDestroy() {
        // 销毁线程
        BackgroundThread.shutdown();
        // The timer and the receivers are not cleaned up here; RankProtectReceiver does that when
        // this broadcast arrives.
        PermissionsApplication.getAppContext().sendBroadcast(new Intent(destroyAction));
        DebugMode.logInfo("RankProtect", "onDestroy");
    }

    public static void updateImmediately() {
        PermissionsApplication.getAppContext().sendBroadcast(new Intent(forceUpdateAction));
        DebugMode.logInfo("RankProtect", "updateImmediately");
    }
}
