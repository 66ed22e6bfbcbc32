/*
 * Tracks one rank-protect enabling flow. A caller sets the requested permission list, calls
 * start() to create a progress listener and register for the guide-finish broadcast, and later
 * calls stop(). Progress reporting (ProgressReporter) and teardown (CleanupTask) are both posted
 * 300 ms later on a main-looper Handler, so they read the shared permissions and progressListener
 * fields on the main thread. The class is a singleton created on first use.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.cms.plugin.permissions.PermissionsApplication;

import java.util.List;

/**
 * 排行榜保护开启流程检测器
 */
public final class RankProtectChecker {
    /**
     * 管理进度事件
     */
    RankProtectProgressListener progressListener;

    /**
     * 排行榜保护请求的权限集合
     */
    List permissions;

    /**
     * 弹框页面引导流程完成广播接收器
     */
    BroadcastReceiver finishReceiver = new GuideFinishReceiver(this);

    private static RankProtectChecker instance;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * start() or stop().
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private RankProtectChecker() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static RankProtectChecker getInstance() {
        if (instance == null) {
            instance = new RankProtectChecker();
        }

        return instance;
    }

    /**
     * 设置这次流程请求的权限集合
     *
     * @param permissions 权限集合
     */
    public final void setPermissionList(List permissions) {
        this.permissions = permissions;
    }

    /**
     * 取出这次流程请求的权限集合
     *
     * @return 这次流程请求的权限集合
     */
    public final List getPermissionList() {
        return this.permissions;
    }

    /**
     * 通知开始一个排行榜保护开启流程
     */
    public final void start() {
        // Nothing happens when the list is missing, has fewer than two entries, or
        // RankProtectLauncher reports the feature already enabled; a one-permission list never
        // registers the receiver.
        if (this.permissions == null || this.permissions.size() < 2 ||
                RankProtectLauncher.isEnabled(PermissionsApplication.getAppContext())) {
            return;
        }

        // 首次开始时创建进度监听并注册引导完成广播
        if (this.progressListener == null) {
            this.progressListener = new RankProtectProgressListener();

            IntentFilter filter = new IntentFilter("action_permission_guide_finish");
            PermissionsApplication.getAppContext().registerReceiver(
                    this.finishReceiver, filter);
        }

        // 延时通知权限进度
        handler.postDelayed(new ProgressReporter(this), 300L);
    }

    /**
     * 清空权限集合并延时释放进度监听
     */
    public final void stop() {
        // The list is cleared in place, so a caller still holding the list given to
        // setPermissionList sees it emptied.
        if (this.permissions != null) {
            this.permissions.clear();
            this.permissions = null;
        }

        if (this.progressListener != null) {
            // A progress report already queued by start() runs first or last within the same delay
            // and finds permissions null, so it reports nothing.
            handler.postDelayed(new CleanupTask(this), 300L);
        }
    }
}
