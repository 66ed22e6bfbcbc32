package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends the shortcut guide when the user leaves through Home or Recents.
 */
final class SafePayCloseDialogsReceiver extends BroadcastReceiver {
    private SafePayShortcutPermissionGuide guide;

    SafePayCloseDialogsReceiver(SafePayShortcutPermissionGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                guide.stopGuide();
                guide.finish();
            }
        }
    }
}
