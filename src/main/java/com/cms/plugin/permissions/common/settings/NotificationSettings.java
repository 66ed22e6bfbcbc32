/*
 * Notification-related settings, mostly read and written through HostBridge under string keys,
 * with the notificaton_intercept_pref SharedPreferences store as a local fallback. For the
 * intercept-applied flag, self-test availability and the last open entry, a value already set in
 * the host wins. Otherwise the value is derived locally and copied to the host under the key
 * isHostKeySet checks. The remaining members are static pass-throughs whose leading code matches
 * the value type, as the casts show: 1 for booleans, 2 for ints, 3 for longs.
 */
package com.cms.plugin.permissions.common.settings;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.commands.HostBridge;

public final class NotificationSettings extends SharedPrefs {

    private static NotificationSettings sInstance = null;

    public static synchronized NotificationSettings getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationSettings();
        }
        return sInstance;
    }

    private NotificationSettings() {
        super(PermissionsApplication.getAppContext(),
                NOTIFICATION_INTERCEPT_PREF_NAME);
    }

    /**
     * Lookup order: the host value if set; otherwise the properties file when it holds the key;
     * otherwise the local preference, defaulting to false. The chosen result is then copied to the
     * host.
     */
    public final boolean isNotificationInterceptApplied() {
        boolean value = false;
        if (HostBridge.isHostKeySet("key_apply_notification_intercept_manager")) {
            value = Boolean.valueOf((Boolean) HostBridge.getHostValue(1, "key_apply_notification_intercept_manager", false));
        } else {
            // hasProperty is static but reached through getInstance, which also ensures its shared
            // Properties object exists.
            if (NotificationProperties.getInstance().hasProperty(
                    NotificationProperties.PROPERITY_KEY_IS_APPLIED)) {
                value = NotificationProperties.getInstance()
                        .isApplied();
            } else {
                value = getBoolean(SP_KEY_APPLY_NOTIFICATION_INTERCEPT_MANAGER,
                        false);
            }
            HostBridge.putHostValue(1, "key_apply_notification_intercept_manager", value);
        }
        return value;
    }

    /**
     * Defaults to true in both the host and local lookups; the local value is copied to the host
     * when the host has none.
     */
    public final boolean isSelfTestAvailable() {
        boolean available = false;
        if (HostBridge.isHostKeySet("key_self_test_function_availability")) {
            available = Boolean.valueOf((Boolean) HostBridge.getHostValue(1, "key_self_test_function_availability", true));
        } else {
            available = getBoolean(SP_KEY_SELF_TEST_FUNCTION_AVAILABILITY, true);
            HostBridge.putHostValue(1, "key_self_test_function_availability", available);
        }
        return available;
    }

    public static void resetSelfTest() {
        // Resets only the host copy to true; the local preference is not touched.
        HostBridge.putHostValue(1, "key_self_test_function_availability", true);
    }

    public static void setGuideSettingFor(int target) {
        HostBridge.putHostValue(2, "key_guide_to_permission_setting_for", target);
    }

    public static int getGuideSettingFor() {
        Object value = HostBridge.getHostValue(2, "key_guide_to_permission_setting_for", 0);
        // The unboxing cast needs an Integer under this key in the host.
        return (Integer) value;
    }

    public static void setGuideRecover(boolean need) {
        HostBridge.putHostValue(1, "key_guide_to_permission_setting_recover", need);
    }

    public static boolean isGuideRecover() {
        Object value = HostBridge.getHostValue(1, "key_guide_to_permission_setting_recover", false);
        return (Boolean) value;
    }

    /**
     * Same pattern as isSelfTestAvailable, for an int defaulting to 0.
     */
    public final int getLastestOpenEntry() {
        int entry = 0;
        if (HostBridge.isHostKeySet("key_lastest_open_entry")) {
            entry = (Integer) HostBridge.getHostValue(2, "key_lastest_open_entry", 0);
        } else {
            entry = getInt(SP_KEY_LASTEST_OPEN_ENTRY, 0);
            HostBridge.putHostValue(2, "key_lastest_open_entry", entry);
        }
        return entry;
    }

    public static void setLastestOpenEntry(int type) {
        // Writes only the host copy, which getLastestOpenEntry prefers over the local preference.
        HostBridge.putHostValue(2, "key_lastest_open_entry", type);
    }

    public static void setOpenEntryWhenClose(int type) {
        HostBridge.putHostValue(2, "key_open_entry_when_close", type);
    }

    public static void setNotificationStartTime(long time) {
        // ActivityUtils.recordNotificationStart passes System.currentTimeMillis here.
        HostBridge.putHostValue(3, "key_notification_time_function_start_work", time);
    }

    public static void setRedpacketOpenEntry(int type) {
        HostBridge.putHostValue(2, "key_redpacket_open_entry", type);
    }

    public static int getRedpacketOpenEntry() {
        return (Integer) HostBridge.getHostValue(2, "key_redpacket_open_entry", 0);
    }

    public static void showPermanentNotification() {
        HostBridge.putHostValue(1, "key_hide_permanent_notification", false);
    }

    public static boolean isChangeNotificationFunction() {
        Object obj = HostBridge.getHostValue(1, "key_change_notification_function_flag", true);
        return (Boolean) obj;
    }

    public static void markFrom5EntryToPanel() {
        HostBridge.putHostValue(1, "key_is_from_5entry_to_panel", true);
    }

    public static boolean isGuideStarted() {
        return (Boolean) HostBridge.getHostValue(1, "key_notification_guide_started", false);
    }

    public static void setGuideStarted() {
        HostBridge.putHostValue(1, "key_notification_guide_started", true);
    }

    /**
     * Last time the fix-window dialog was shown; 0 when it never was.
     */
    public static long getFixWindowShowTime() {
        // The default is written as 0L so it boxes to Long, which the cast back to Long requires.
        return (Long) HostBridge.getHostValue(3, "key_fix_noti_win_show_time", 0L);
    }

    public static void setFixWindowShowTime(long time) {
        HostBridge.putHostValue(3, "key_fix_noti_win_show_time", time);
    }

    /**
     * Renaming any of these strings would make values already saved under the old names
     * unreachable.
     */
    private static final String NOTIFICATION_INTERCEPT_PREF_NAME = "notificaton_intercept_pref";
    private static final String SP_KEY_APPLY_NOTIFICATION_INTERCEPT_MANAGER = "key_apply_notification_intercept_manager";
    private static final String SP_KEY_SELF_TEST_FUNCTION_AVAILABILITY = "key_self_test_function_availability";
    private static final String SP_KEY_LASTEST_OPEN_ENTRY = "key_lastest_open_entry";

}
