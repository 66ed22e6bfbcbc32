/*
 * Positive-button handler for the auto-start dialog: it sets has_open_autostart to true and
 * has_guide_autostart to false in PermissionPrefs, dismisses the manager's dialog and reports stat
 * codes 2, 1.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.prefs.PermissionPrefs;

final class AutoStartConfirmListener implements View.OnClickListener {

    private AutoStartGuideManager manager;

    AutoStartConfirmListener(AutoStartGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        // the user confirms the permission is on, so the guide is done
        PermissionPrefs.getInstance();
        PermissionPrefs.putBoolean("has_open_autostart", true);
        PermissionPrefs.getInstance();
        PermissionPrefs.putBoolean("has_guide_autostart", false);
        // The flags are written first, so showAutoStartDialog will not build this dialog again,
        // since it needs has_guide_autostart true and has_open_autostart false; the null check
        // covers a manager whose dialog was never built.
        if (manager.autoStartDialog != null) {
            manager.autoStartDialog.dismiss();
        }
        new AutoStartStatEvent((byte) 2, (byte) 1).report();
    }
}
