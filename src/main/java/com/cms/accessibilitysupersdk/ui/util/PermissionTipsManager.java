package com.cms.accessibilitysupersdk.ui.util;

import com.cms.plugin.permissions.R;

/**
 * The tip the manual-fix overlay shows; the type is chosen per permission and ROM before the
 * manual fix starts.
 */
public final class PermissionTipsManager {
    private static PermissionTipsManager instance;
    private int tipType = 1;

    public static synchronized PermissionTipsManager getInstance() {
        if (instance == null) {
            instance = new PermissionTipsManager();
        }
        return instance;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public int getTipTextRes() {
        switch (tipType) {
            case 3:
                return R.string.accessibility_super_tip_autostart;
            case 4:
                return R.string.accessibility_super_tip_high_power;
            case 5:
                return R.string.accessibility_super_tip_background;
            case 6:
                return R.string.accessibility_super_tip_float_window;
            case 7:
                return R.string.accessibility_super_tip_notification;
            default:
                return R.string.accessibility_super_tip_default;
        }
    }
}
