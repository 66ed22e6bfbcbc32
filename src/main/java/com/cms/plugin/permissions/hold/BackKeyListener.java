/*
 * Handles key presses on the exit dialog of Hold1Activity. A back-key press closes the dialog,
 * records that the autostart page was not entered, resets the guide state and finishes the
 * activity.
 */
package com.cms.plugin.permissions.hold;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuide3;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    private Hold1Activity activity;

    BackKeyListener(Hold1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back is acted on. Every other key or action returns false, so
        // the dialog handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            d.dismiss();

            SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", false);
            PermissionGuide3.resetGuideState();
            activity.finish();

            return true;
        }
        return false;
    }
}
