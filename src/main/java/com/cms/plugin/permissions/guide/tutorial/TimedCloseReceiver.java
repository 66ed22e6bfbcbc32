package com.cms.plugin.permissions.guide.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the timed overlay when the user leaves through Home or Recents.
 */
final class TimedCloseReceiver extends BroadcastReceiver {
    private TimedGuideOverlay owner;

    TimedCloseReceiver(TimedGuideOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                owner.dismiss();
            }
        }
    }
}
