package com.cms.plugin.permissions.funcscenes.rankprotect;

/**
 * 保活权限项与保护等级
 */
public final class Constant {

    public static enum Permission {
        AUTO_SETUP,
        VIVO_HIGH_POWER,
        EMUI_MULT_PERMISSION,
        EMUI5X_MULT_PERMISSION,
        NOTIFICATION_READ,
        USAGE_STATS,
        SYSTEM_ALERT_WINDOW,
        BACKGROUND_ACTIVITY
    }

    public static enum ProtectLevel {
        LOW,
        MID,
        HIGHT
    }

    private Constant() {
    }
}
