package com.cms.accessibilitysupersdk.ui;

import android.content.Context;

import com.cms.accessibilitysupersdk.receiver.AccessibilityBackgroundEventReceiver;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.ui.util.PermissionTipsManager;
import com.cms.plugin.permissions.common.PermissionFlags;

/**
 * Delayed manual-fix start for type 38. The ROM check is repeated when it runs, not when it is
 * posted.
 */
final class ManualFixRunnable implements Runnable {
    private Context context;
    /**
     * Holds the category string passed to the constructor.
     */
    private String action;
    private int permissionType;
    private int manualCode;

    ManualFixRunnable(Context ctx, int type, String category, int code) {
        this.context = ctx;
        this.permissionType = type;
        this.action = category;
        this.manualCode = code;
    }

    @Override
    public final void run() {
        // Tip 5 only on iQOO Secure 3.x and only for ids 47, 6 or 34.
        if (VivoRomUtils.isIqooSecureVersion3x(this.context) && (manualCode == 47 || manualCode == 6 || manualCode == 34)) {
            PermissionTipsManager.getInstance().setTipType(5);
        }
        // Marked before notifying, the same order used in manual_fix_permission.
        PermissionFlags.setMarked(permissionType, true);
        AccessibilityBackgroundEventReceiver.notifyStartManualFixPermission(context, permissionType, action, manualCode);
    }
}
