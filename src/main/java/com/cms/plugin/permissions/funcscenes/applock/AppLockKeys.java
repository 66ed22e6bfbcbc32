/*
 * Preference key names for app-lock state; AppLockSettings reads the activation and package-list
 * keys through SettingsManager.
 */
package com.cms.plugin.permissions.funcscenes.applock;

public final class AppLockKeys {
    public static String ACTIVATED_KEY = "applock_activated";
    public static String PACKAGE_LIST_KEY = "applock_package_list";
    public static String SHOW_MIUI_GUIDE_KEY = "applock_should_show_miui_window_mode_guide_banner";
    public static String REQUIRE_USAGE_PERM_KEY = "applock_require_usage_perm_for_specific_devices";
}
