/*
 * Watched check that counts as granted while the notification listener is enabled; its grant and
 * revoke hooks do nothing.
 */
package com.cms.plugin.permissions.core;

import com.cms.plugin.permissions.funcscenes.applock.NotificationAccessChecker;

public class AppLockCheck extends PermissionCheck {
    @Override
    public final boolean isGranted() {
        return NotificationAccessChecker.isNotificationListenerEnabled();
    }

    @Override
    public final void onGranted() {
    }

    @Override
    public final void onRevoked() {
    }
}
