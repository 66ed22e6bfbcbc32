/*
 * Handles keys on the autostart reminder. On a back-key release it dismisses the owner's current
 * dialog, clears the guide flag and consumes the event; other keys pass through.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cms.plugin.permissions.common.settings.SettingsManager;

final class AutostartGuideKeyListener implements DialogInterface.OnKeyListener {
    private AutostartGuide owner;

    AutostartGuideKeyListener(AutostartGuide owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (owner.dialog != null) {
                owner.dialog.dismiss();
                SettingsManager.getInstance().putBoolean("has_guide_autostart", false);
            }
            // Returns true even when the dialog is null, so every back-key release is consumed
            // here.
            return true;
        } else {
            return false;
        }
    }
}
