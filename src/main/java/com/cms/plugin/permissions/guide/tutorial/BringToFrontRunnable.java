/*
 * Moves the tutorial activity's task to the front, then picks a hint by mLaunchFrom: the close
 * view for 901, otherwise one of three toast helpers chosen by the GuideDelayScheduler task type.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.ActivityManager;
import android.content.Context;

import com.cms.plugin.permissions.guide.GuideDelayScheduler;

final class BringToFrontRunnable implements Runnable {
    private BasePermissionTutorialActivity activity;

    BringToFrontRunnable(BasePermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 将activity拉到前台
        try {
            // Failures here, such as a SecurityException from moveTaskToFront, are caught and
            // logged so the hint below still shows.
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(activity.getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (activity.mLaunchFrom == 901) {
            BasePermissionTutorialActivity.showCloseView(activity);
        } else {
            // Tested in this order; a launch code that matches none of these shows nothing.
            if (GuideDelayScheduler.isAutoSetupTask(activity.mLaunchFrom)
                    || GuideDelayScheduler.isUsageAccessTask(activity.mLaunchFrom)
                    || GuideDelayScheduler.isAccessibilityTask(activity.mLaunchFrom)) {
                BasePermissionTutorialActivity.showTipsToast(activity, activity);
            } else if (GuideDelayScheduler.isNotificationAccessTask(activity.mLaunchFrom)) {
                BasePermissionTutorialActivity.showHtmlTipsToast(activity, activity);
            } else if (GuideDelayScheduler.isAppSettingsTask(activity.mLaunchFrom)) {
                BasePermissionTutorialActivity.showPlainTipsToast(activity, activity);
            }
        }
    }
}
