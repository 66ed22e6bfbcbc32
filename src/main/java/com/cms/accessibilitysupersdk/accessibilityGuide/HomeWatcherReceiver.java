package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS; runs the dismiss task when the home or recent-apps
 * key closes the system dialogs.
 */
final class HomeWatcherReceiver extends BroadcastReceiver {
    private Runnable onHome;

    HomeWatcherReceiver(Runnable onHome) {
        this.onHome = onHome;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if (reason == null || "homekey".equals(reason) || "recentapps".equals(reason)) {
                onHome.run();
            }
        }
    }
}
