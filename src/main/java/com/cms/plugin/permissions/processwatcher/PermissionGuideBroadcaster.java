/*
 * Singleton that signals the start and end of the permission guide by broadcast. startGuide
 * registers the shared PermissionProcessBroadcast receiver for the start and finish actions, then
 * sends the start action. finishGuide sends only the finish action. The receiver sets and clears a
 * stored guide flag and unregisters itself on finish, so finishGuide reaches it only after
 * startGuide has registered it.
 */
package com.cms.plugin.permissions.processwatcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cms.plugin.permissions.PermissionsApplication;

public final class PermissionGuideBroadcaster {
    private PermissionProcessBroadcast receiver;
    /**
     * Static, and built only on the first construction, holding both guide actions.
     */
    private static IntentFilter guideFilter;

    private static PermissionGuideBroadcaster helper;

    public static PermissionGuideBroadcaster getInstance() {
        if (helper == null) {
            helper = new PermissionGuideBroadcaster();
        }
        return helper;
    }


    private PermissionGuideBroadcaster() {
        // Holds the receiver singleton, so this class and the receiver share the one instance that
        // gets registered and later unregistered.
        receiver = PermissionProcessBroadcast.getInstance();
        if (guideFilter == null) {
            guideFilter = new IntentFilter();
            guideFilter.addAction("action_permission_guide_start");
            guideFilter.addAction("action_permission_guide_finish");
        }
    }

    public final void startGuide() {
        if (receiver != null) {
            // On API 33 and above the receiver is registered as not exported, so only broadcasts
            // from this app reach it. Older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionsApplication.getAppContext().registerReceiver(receiver, guideFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                PermissionsApplication.getAppContext().registerReceiver(receiver, guideFilter);
            }
        }
        if (receiver != null) {
            Intent intent = new Intent();
            intent.setAction("action_permission_guide_start");
            PermissionsApplication.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * Only sends the finish action. Unregistering is left to the receiver when it handles that
     * action.
     */
    public final void finishGuide() {
        if (receiver != null) {
            Intent intent = new Intent();
            intent.setAction("action_permission_guide_finish");
            PermissionsApplication.getAppContext().sendBroadcast(intent);
        }
    }
}
