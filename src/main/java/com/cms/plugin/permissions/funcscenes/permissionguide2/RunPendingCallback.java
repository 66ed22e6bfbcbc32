/*
 * Completion listener for guides started in this package: runs the shared pending callback if set,
 * then clears it.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideListener;

final class RunPendingCallback implements AccessibilityGuideListener {

    @Override
    public final void onFinished() {
        if (PermissionGuide.pendingCallback != null) {
            PermissionGuide.pendingCallback.run();
        }
        PermissionGuide.pendingCallback = null;
    }
}
