/*
 * Receives the guide-finished broadcast, runs and clears the pending callback, then unregisters
 * the receiver stored in PermissionGuide.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
    /*
    * (non-Javadoc)
    *
    * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
    * android.content.Intent)
    */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (PermissionGuide.pendingCallback != null) {
            PermissionGuide.pendingCallback.run();
        }
        PermissionGuide.pendingCallback = null;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught here so a repeat delivery does not crash.
            context.unregisterReceiver(PermissionGuide.receiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }
}
