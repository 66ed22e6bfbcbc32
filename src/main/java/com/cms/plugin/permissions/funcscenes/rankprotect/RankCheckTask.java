package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.common.BackgroundThread;
import com.cms.plugin.permissions.common.settings.SettingsManager;

import java.util.TimerTask;

/**
 * 定时检测是否已进入排行榜保护引导页
 */
final class RankCheckTask extends TimerTask {
    private RankProtectService service;

    RankCheckTask(RankProtectService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // 已进入引导页则销毁，否则继续执行检测任务
        SettingsManager.getInstance();
        // Runs on the Timer thread every period. Once the flag is set, destroy() broadcasts the
        // teardown; otherwise a LandingPageTask is queued on BackgroundThread.
        if (SettingsManager.getBoolean("flag_enter_rank_protect_landing_page", false)) {
            RankProtectService.destroy();
        } else {
            BackgroundThread.postTask(new RankProtectLevelTask());
        }
    }
}
