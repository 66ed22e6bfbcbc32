/*
 * On the action button, records that autostart is open and clears the guide flag, then dismisses
 * the owner's current dialog and reports result (2, 1).
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;

final class AutostartGuideConfirmListener implements View.OnClickListener {
    private AutostartGuide owner;

    AutostartGuideConfirmListener(AutostartGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SettingsManager.getInstance().putBoolean("has_open_autostart", true);
        // Either setting on its own is enough to fail the show check in showAutostartGuide.
        SettingsManager.getInstance().putBoolean("has_guide_autostart", false);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        new NotificationCardResultEvent((byte) 2,
                (byte) 1).report();
    }
}
