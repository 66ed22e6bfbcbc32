package com.cms.accessibilitysupersdk.ui;

import android.content.Context;

import com.cms.accessibilitysupersdk.accessibilityopen.JumpCallback;

/**
 * Counts any completed settings jump as a grant. The context argument is not kept.
 */
final class SettingsReturnCallback implements JumpCallback {
    private AccessibilityPermissionManager manager;

    SettingsReturnCallback(AccessibilityPermissionManager mgr, Context ctx) {
        this.manager = mgr;
    }

    @Override
    public final void onComplete() {
        // Does nothing when the manager has no controller.
        this.manager.onPermissionGranted();
    }
}
