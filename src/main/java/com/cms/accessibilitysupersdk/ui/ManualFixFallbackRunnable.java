package com.cms.accessibilitysupersdk.ui;

import android.content.Context;

import com.cms.accessibilitysupersdk.receiver.AccessibilityBackgroundEventReceiver;
import com.cms.plugin.permissions.common.PermissionFlags;

/**
 * Delayed manual-fix start for type 60. It marks and notifies without changing the tip type.
 */
final class ManualFixFallbackRunnable implements Runnable {
    private Context context;
    /**
     * Holds the category string passed to the constructor.
     */
    private String action;
    private int permissionType;
    private int manualCode;

    ManualFixFallbackRunnable(Context ctx, int type, String category, int code) {
        this.context = ctx;
        this.permissionType = type;
        this.action = category;
        this.manualCode = code;
    }

    @Override
    public final void run() {
        PermissionFlags.setMarked(permissionType, true);
        AccessibilityBackgroundEventReceiver.notifyStartManualFixPermission(context, permissionType, action, manualCode);
    }
}
