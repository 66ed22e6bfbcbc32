/*
 * Typed get and put access to settings kept by the host. Each accessor is a static call to
 * HostBridge.getHostSetting or setHostSetting, with a code matching the value's type: 1 boolean, 2
 * int, 3 long, 5 string. getInstance returns the holder's single instance, but the accessors are
 * static and do not use it. isAutoSetupEntered combines two stored flags, and resetCardState
 * writes two card keys together.
 */
package com.cms.plugin.permissions.common.settings;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.PermissionFlags;

public final class SettingsManager {

    static {
        new Object();
    }

    protected SettingsManager() {
        // Needs PermissionsApplication to have an app context when the holder first loads;
        // otherwise this call throws and the holder's initialisation fails.
        PermissionsApplication.getAppContext().getContentResolver();
    }

    public static SettingsManager getInstance() {
        return SettingsHolder.instance;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return (Boolean) HostBridge.getHostSetting(1, key, defValue);
    }

    public static String getString(String key, String defValue) {
        return (String) HostBridge.getHostSetting(5, key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return (Integer) HostBridge.getHostSetting(2, key, defValue);
    }

    public static long getLong(String key) {
        // Has no default parameter, so an unset key reads as 0; the (long) cast boxes the default
        // as Long, so the cast back succeeds.
        return (Long) HostBridge.getHostSetting(3, key, (long) 0);
    }

    public static void putInt(String key, int value) {
        HostBridge.setHostSetting(2, key, value);
    }

    public static void putLong(String key, long value) {
        HostBridge.setHostSetting(3, key, value);
    }

    public static void putBoolean(String key, boolean value) {
        HostBridge.setHostSetting(1, key, value);
    }

    public static boolean isAutoSetupEntered() {
        // True if either the page-entered flag or the MARK flag for type 33 is set, so either
        // write path counts as having entered the page.
        return getBoolean(IS_ENTERED_AUTO_SETUP_PAGE_KEY, false) || PermissionFlags.getMarked(33,
                false);
    }

    private static final String IS_ENTERED_AUTO_SETUP_PAGE_KEY = "permission_entered_auto_setup_page";

    public static void resetCardState() {
        // Sets the card state to 2 and stamps the current time in milliseconds since the epoch.
        putInt("key_card_state_107_2", 2);
        putLong("key_card_last_time_107_2", System
                .currentTimeMillis());
    }


}
