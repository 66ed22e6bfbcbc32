/*
 * Singleton receiver that stores whether a permission guide is in progress. The start action sets
 * check_if_do_permission_guide to true. The finish action sets it to false and unregisters this
 * receiver from the application context.
 */
package com.cms.plugin.permissions.processwatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.settings.SettingsManager;

public class PermissionProcessBroadcast extends BroadcastReceiver {
    private static PermissionProcessBroadcast helper;

    public static PermissionProcessBroadcast getInstance() {
        if (helper == null) {
            helper = new PermissionProcessBroadcast();
        }
        return helper;
    }

    private PermissionProcessBroadcast() {

    }

    /**
     * Unregisters the static singleton rather than the calling instance, and returns false only
     * when no singleton exists. Android throws IllegalArgumentException if the receiver is not
     * currently registered.
     */
    public boolean unRegisterBroadcast() {
        boolean isUnregisted = false;
        if (helper != null) {
            PermissionsApplication.getAppContext().unregisterReceiver(helper);
            isUnregisted = true;
        }
        return isUnregisted;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter from PermissionGuideBroadcaster delivers only these two guide actions to this
        // receiver.
        if (intent.getAction().equals(
                "action_permission_guide_start")) {
            SettingsManager.getInstance().putBoolean("check_if_do_permission_guide", true);
        } else if (intent.getAction().equals("action_permission_guide_finish")) {
            SettingsManager.getInstance().putBoolean("check_if_do_permission_guide", false);
            // Unregistering here ends delivery, so a later guide needs startGuide again to
            // register the receiver.
            unRegisterBroadcast();
        }
    }
}
