/*
 * Clears "has_guide_autostart" whenever the reminder is dismissed, so showAutostartGuide does
 * nothing until that flag is set again.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;

import com.cms.plugin.permissions.common.settings.SettingsManager;

final class AutostartGuideDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SettingsManager.getInstance().putBoolean("has_guide_autostart", false);
    }
}
