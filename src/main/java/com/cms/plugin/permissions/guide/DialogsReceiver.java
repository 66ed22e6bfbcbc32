package com.cms.plugin.permissions.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends the routing activity's flow when the user leaves through Home or Recents.
 */
final class DialogsReceiver extends BroadcastReceiver {
    private PermissionTutorialRoutingActivity activity;

    DialogsReceiver(PermissionTutorialRoutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!activity.isActivityGone() && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                activity.finishTask();
            }
        }
    }
}
