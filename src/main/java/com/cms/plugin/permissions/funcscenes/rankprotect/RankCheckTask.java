package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.common.TaskScheduler;
import com.cms.plugin.permissions.common.pref.PreferenceUtil;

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
        PreferenceUtil.getInstance();
        // Runs on the Timer thread every period. Once the flag is set, destroy() broadcasts the
        // teardown; otherwise a LandingPageTask is queued on TaskScheduler.
        if (PreferenceUtil.getBoolean("flag_enter_rank_protect_landing_page", false)) {
            RankProtectService.destroy();
        } else {
            TaskScheduler.execute(new LandingPageTask());
        }
    }
}
