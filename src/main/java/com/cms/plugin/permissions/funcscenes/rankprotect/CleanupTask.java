/*
 * Runs on the main-looper handler about 300 ms after RankProtectChecker.stop(), releasing the
 * checker's progress listener and unregistering its guide-finish receiver.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.PermissionsApplication;

/**
 * 释放进度监听并注销引导完成广播接收器
 */
final class CleanupTask implements Runnable {
    private RankProtectChecker checker;

    CleanupTask(RankProtectChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        // Clearing the listener makes a repeated run do nothing, so the receiver is unregistered
        // once per start().
        if (this.checker.progressListener != null) {
            this.checker.progressListener.release();
            this.checker.progressListener = null;

            PermissionsApplication.getAppContext().unregisterReceiver(
                    this.checker.finishReceiver);
        }
    }
}
