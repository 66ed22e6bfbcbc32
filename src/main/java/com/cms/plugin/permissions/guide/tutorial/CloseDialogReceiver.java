package com.cms.plugin.permissions.guide.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes an overlay guide or the floating tutorial window when the user leaves through Home or
 * Recents.
 */
final class CloseDialogReceiver extends BroadcastReceiver {
    private OverlayGuide overlay;
    private FloatingTutorialWindow window;

    CloseDialogReceiver(OverlayGuide overlay) {
        this.overlay = overlay;
    }

    CloseDialogReceiver(FloatingTutorialWindow window) {
        this.window = window;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                if (overlay != null) {
                    overlay.dismiss();
                } else {
                    window.hide();
                }
            }
        }
    }
}
