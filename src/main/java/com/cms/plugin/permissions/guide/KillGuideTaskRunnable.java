package com.cms.plugin.permissions.guide;

import com.cms.plugin.permissions.PermissionsApplication;

final class KillGuideTaskRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            // Waits 500 ms after Hold1Activity was started before closing the guide task. An
            // interruption is printed and ignored.
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
    }
}
