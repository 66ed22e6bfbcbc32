/*
 * Runs on the Timer thread at each period. Once the landing-page flag is set, it starts teardown
 * through RankProtectManager.onDestroy. Otherwise it hands a RankProtectLevelTask to the
 * background thread, so the level is recomputed away from the timer thread.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.common.BackgroundThread;
import com.cms.plugin.permissions.common.settings.SettingsManager;

import java.util.TimerTask;

/**
 * 评级定时器
 */
final class RankProtectTimerTask extends TimerTask {

    private RankProtectManager owner;

    RankProtectTimerTask(RankProtectManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        boolean hasEnteredRankLandingPage = SettingsManager.getInstance().getBoolean("flag_enter_rank_protect_landing_page", false);
        if (hasEnteredRankLandingPage) {
            // 已到达保活落地页，销毁
            RankProtectManager.onDestroy();
        } else {
            BackgroundThread.postTask(new RankProtectLevelTask());
        }
    }
}
