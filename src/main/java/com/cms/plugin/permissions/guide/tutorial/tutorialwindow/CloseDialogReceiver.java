package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hides the tutorial float window when the user leaves through Home or Recents.
 */
final class CloseDialogReceiver extends BroadcastReceiver {
    private TutorialController owner;

    CloseDialogReceiver(TutorialController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                owner.hide();
            }
        }
    }
}
