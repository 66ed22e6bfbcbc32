/*
 * Closes the owner's guide dialog only when the device check no longer asks for app lock to be
 * shown; otherwise it leaves the dialog open.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.cms.plugin.permissions.funcscenes.applock.process.AppLockDeviceCheck;

final class AppLockDismissRunnable implements Runnable {
    private AppLockGuide owner;

    AppLockDismissRunnable(final AppLockGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!AppLockDeviceCheck.shouldShowAppLock()) {
            owner.dismiss();
        }
    }
}
