/*
 * Starts the plain permission flow for app lock, recording open entry 111 and mapping the flow's
 * success and failure to the caller's two Runnables.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.core.PermissionFlow;

public final class AppLockLauncher {
    public static void launch(Object... args) {
        final int ARGS_COUNT = 3;
        // Exactly three arguments are needed, and any other count returns silently. args[1] and
        // args[2] must be Runnable or null, otherwise the casts throw ClassCastException.
        if (args.length != ARGS_COUNT) {
            return;
        }
        Runnable onGranted = (Runnable) args[1];
        Runnable onDenied = (Runnable) args[2];
        NotificationSettings.getInstance().setLastestOpenEntry(111);
        PermissionFlow.startPermissionFlow(new AppLockCallbacks(onGranted, onDenied));
    }
}
