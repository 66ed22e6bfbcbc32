/*
 * Runs when the app-lock guide dialog closes. It runs the caller's dismiss callback, reports event
 * 5 with a result type, and unregisters the owner's broadcast receiver so it does not outlive the
 * dialog.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import android.content.DialogInterface;

import com.cms.plugin.permissions.funcscenes.applock.process.AppLockDeviceCheck;
import com.cms.plugin.permissions.funcscenes.applock.process.AppOpsChecker;
import com.cms.plugin.permissions.report.AppLockOpenReport;

final class AppLockDismissListener implements DialogInterface.OnDismissListener {
    private AppLockGuide owner;
    private Runnable onDismissCallback;

    AppLockDismissListener(final AppLockGuide owner, final Runnable onDismissCallback) {
        this.owner = owner;
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Both checks run before the callback. Type 2 means neither check still asks for the
        // guide, and any other outcome gives type 3.
        boolean shouldNotShowBanner = !AppLockDeviceCheck.shouldShowAppLock()
                && !AppOpsChecker.isAppOpDenied();
        if (onDismissCallback != null) {
            onDismissCallback.run();
        }
        byte type = shouldNotShowBanner ? (byte) 2 : (byte) 3;
        AppLockOpenReport.report((byte) 5, type);
        // Nulling the field after unregistering means a second dismiss skips this block, because
        // Android rejects unregistering the same receiver twice.
        if (owner.receiver != null && owner.context != null) {
            owner.context.unregisterReceiver(owner.receiver);
            owner.receiver = null;
        }
    }
}
