package com.cms.plugin.permissions.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds the activity so a screen-off broadcast can close its guide windows.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
    private PermissionTutorialRoutingActivity activity;

    ScreenOffReceiver(PermissionTutorialRoutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive after the activity is gone are ignored, so its windows are never
        // touched.
        if (!activity.isActivityGone()) {
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                // Either guide may be null or already hidden; only a showing one is dismissed.
                if (activity.usageStatsGuide != null && activity.usageStatsGuide.isShowing()) {
                    activity.usageStatsGuide.dismiss();
                }

                if (activity.protectAppGuide != null && activity.protectAppGuide.isShowing()) {
                    activity.protectAppGuide.dismiss();
                }
            }

        }
    }
}
