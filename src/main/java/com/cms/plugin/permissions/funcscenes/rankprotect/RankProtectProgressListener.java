package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.common.log.DebugMode;

/**
 * 权限开启进度：有新项开启时立即重新评级
 */
final class RankProtectProgressListener {
    private int lastEnabled = -1;

    final void onProgress(int enabled, int total) {
        DebugMode.logInfo("RankProtect", "progress " + enabled + "/" + total);
        if (enabled != this.lastEnabled) {
            this.lastEnabled = enabled;
            RankProtectManager.updateImmediately();
        }
    }

    final void release() {
        this.lastEnabled = -1;
    }
}
