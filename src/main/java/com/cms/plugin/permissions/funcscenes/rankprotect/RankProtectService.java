/*
 * Polls whether the user has reached the rank-protect landing page and tears everything down once
 * that happens. timeOp(false) starts BackgroundThread, registers a screen on/off receiver and a
 * RankActionReceiver for the force-update and destroy actions, and schedules RankCheckTask on a
 * Timer. timeOp(true), or RankCheckTask seeing the landing-page flag, calls destroy(), which shuts
 * down BackgroundThread and broadcasts the destroy action so RankActionReceiver stops the timer,
 * unregisters both receivers and clears the singleton. The two static IfNotEntered helpers pause
 * or resume the timer only while that flag is unset.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.BackgroundThread;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.settings.SettingsManager;

import java.util.Timer;

/**
 * 排行榜保护的定时检测
 */
public final class RankProtectService {
    /**
     * logcat的过滤标签
     */
    private static final String TAG = "RankProtect";

    /**
     * 单例
     */
    static RankProtectService instance;

    /**
     * 排行榜保护等级的存储键
     */
    static String levelKey = "rank_protect_level_key";

    /**
     * 立即执行一次检测
     */
    static String forceUpdateAction = "rank_persistence_update_force_action";

    /**
     * 停止检测并释放资源
     */
    static String destroyAction = "rank_persistence_destroy_action";

    /**
     * 屏幕变化广播接受者
     */
    BroadcastReceiver screenReceiver;

    /**
     * 持久化排行榜相关动作广播接受者
     */
    BroadcastReceiver persistenceReceiver;

    /**
     * 定时轮询检测
     */
    private Timer timer;

    /**
     * 未进入排行榜保护引导页时停止轮询
     */
    static void stopTimerIfNotEntered(RankProtectService service) {
        // The getInstance() result is discarded; the flag is read through the static getBoolean,
        // which defaults to false when unset.
        SettingsManager.getInstance();
        if (!SettingsManager.getBoolean("flag_enter_rank_protect_landing_page", false)) {
            service.stopTimer();
        }
    }

    /**
     * 未进入排行榜保护引导页时启动轮询
     */
    static void startTimerIfNotEntered(RankProtectService service) {
        SettingsManager.getInstance();
        if (!SettingsManager.getBoolean("flag_enter_rank_protect_landing_page", false)) {
            service.startTimer();
        }
    }

    /**
     * 获取单例
     */
    public static RankProtectService getInstance() {
        if (RankProtectService.instance == null) {
            RankProtectService.instance = new RankProtectService();
        }

        return RankProtectService.instance;
    }

    /**
     * 开始或结束检测
     *
     * @param args 是否进入了排行榜页面
     */
    public final void timeOp(Object... args) {
        // A null or empty argument array is ignored rather than treated as false.
        if (args == null || args.length <= 0) {
            return;
        }

        // args[0] must be a Boolean: another type throws ClassCastException, and a null element
        // throws NullPointerException on unboxing.
        boolean hasEnteredRankPage = (Boolean) args[0];

        DebugMode.logInfo(TAG, "timeOp hasEnteredRankLandingPage: " + hasEnteredRankPage);

        // 如果进入了排行榜页面，就关闭所有资源
        if (hasEnteredRankPage) {
            destroy();
            return;
        }

        // 启动任务调度
        BackgroundThread.ensureStarted();

        // 屏幕监听器初始化
        if (this.screenReceiver == null) {
            this.screenReceiver = new RankProtectScreenReceiver(this);
        }

        // Registration runs on every timeOp(false), whether the receiver object was just created
        // or reused.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        PermissionsApplication.getAppContext().registerReceiver(this.screenReceiver,
                screenFilter);

        // 持久化监听器初始化
        if (this.persistenceReceiver == null) {
            this.persistenceReceiver = new RankActionReceiver(this);
        }

        // Both actions share one filter, so RankActionReceiver tells them apart by the intent's
        // action.
        IntentFilter actionFilter = new IntentFilter(forceUpdateAction);
        actionFilter.addAction(destroyAction);
        PermissionsApplication.getAppContext().registerReceiver(this.persistenceReceiver,
                actionFilter);

        // 启动轮询
        startTimer();
    }

    /**
     * 启动定时器
     */
    final void startTimer() {
        // The catch keeps scheduling failures, such as IllegalStateException from a cancelled
        // Timer, from reaching the caller.
        try {
            if (this.timer == null) {
                this.timer = new Timer();
            }

            // The first check runs after 100 ms, then every 60 s, or every 6 s in debug mode;
            // calling startTimer() again while the Timer exists adds a second RankCheckTask to it.
            this.timer.schedule(new RankCheckTask(this), 100L,
                    DebugMode.debugEnabled ? 6000L : 60000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定时器
     */
    final void stopTimer() {
        try {
            if (null != this.timer) {
                // cancel() drops every scheduled RankCheckTask, and nulling the field lets the
                // next startTimer() create a fresh Timer, because a cancelled one cannot schedule
                // again.
                this.timer.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有资源
     */
    public static void destroy() {
        // 停止任务调度
        BackgroundThread.shutdown();

        // 通知接收器释放资源
        PermissionsApplication.getAppContext().sendBroadcast(new Intent(destroyAction));

        DebugMode.logInfo(TAG, "onDestroy");
    }

    /**
     * 立即触发一次检测
     */
    public static void updateImmediately() {
        // Only a RankActionReceiver currently registered by timeOp(false) acts on this broadcast.
        PermissionsApplication.getAppContext().sendBroadcast(new Intent(forceUpdateAction));
        DebugMode.logInfo(TAG, "updateImmediately");
    }
}
