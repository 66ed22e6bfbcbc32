package com.cms.plugin.permissions.guide.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the HTML guide window when the user leaves through Home or Recents.
 */
final class HtmlGuideCloseReceiver extends BroadcastReceiver {
    private HtmlGuideWindow owner;

    HtmlGuideCloseReceiver(HtmlGuideWindow owner) {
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
