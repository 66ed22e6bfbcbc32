package com.cms.plugin.permissions.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns tutorial broadcasts into calls on the routing activity, matched by action name.
 */
final class TutorialActionReceiver extends BroadcastReceiver {
    private PermissionTutorialRoutingActivity activity;

    TutorialActionReceiver(PermissionTutorialRoutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive after the activity is gone are dropped.
        if (!activity.isActivityGone()) {
            if ("action_show_tips_tutorial_window".equals(intent.getAction())) {
                PermissionTutorialRoutingActivity.showTipsTutorialWindow(activity);
            } else if ("action_dismiss_tips_tutorial_window".equals(intent.getAction())) {
                activity.dismissTipsWindow();
            } else if ("action_show_guide".equals(intent.getAction())) {
                // If the extra is missing, -1 is passed to showGuide unchanged.
                int showAgainGuide = intent.getIntExtra("parameter_show_again_guide", -1);
                PermissionTutorialRoutingActivity.showGuide(activity, showAgainGuide);
            }

        }
    }
}
