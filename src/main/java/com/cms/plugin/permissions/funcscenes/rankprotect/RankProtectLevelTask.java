/*
 * Computes the protection level (1 to 3, from RankProtectUtils), logs how long that took and
 * stores the level in settings under RankProtectManager.levelKey; the timer task and the
 * force-update broadcast post it to the background thread.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.log.DebugMode;

/**
 * 评级任务
 */
final class RankProtectLevelTask implements Runnable {

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        int level = RankProtectUtils.getProtectLevelValue();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        DebugMode.logInfo("RankProtect", "execute cost Time: " + costTime + " level: " + level);
        SettingsManager.getInstance().putInt(RankProtectManager.levelKey, level);
    }
}
