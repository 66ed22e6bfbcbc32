/*
 * Runnable that pausePermissionCheck posts with a 30-second delay; when it runs, it logs and makes
 * its watchdog compare the stored states with the current ones.
 */
package com.cms.plugin.permissions.core;

import com.cms.plugin.permissions.common.log.DebugMode;

final class DelayedResumeTask implements Runnable {
    private PermissionWatchDog watchDog;

    DelayedResumeTask(PermissionWatchDog watchDog) {
        this.watchDog = watchDog;
    }

    @Override
    public final void run() {
        DebugMode.logInfo("PermissionWatchDog", "mDelayOpenPermissionCheck");
        this.watchDog.resumePermissionCheck();
    }
}
