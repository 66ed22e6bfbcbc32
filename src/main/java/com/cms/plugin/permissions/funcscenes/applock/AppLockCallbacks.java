/*
 * Adapts the permission flow's result to two optional Runnables: success runs the granted one, and
 * failure runs the denied one.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.cms.plugin.permissions.core.PermissionCallback;

final class AppLockCallbacks implements PermissionCallback {
    private Runnable grantedCallback;
    private Runnable deniedCallback;
    
    AppLockCallbacks(final Runnable onGranted,
                    final Runnable onDenied) {
        grantedCallback = onGranted;
        deniedCallback = onDenied;
    }
    
    @Override
    public final void onSuccess() {
        // Either Runnable may be null, and a null one turns the matching outcome into a no-op
        // instead of a NullPointerException.
        if (grantedCallback != null) {
            grantedCallback.run();
        }
    }

    @Override
    public final void onFailure() {
        if (deniedCallback != null) {
            deniedCallback.run();
        }
    }
}
