/*
 * Maps five integer flag ids to boolean settings that SettingsManager stores through HostBridge.
 * Three flags use fixed keys. The FIRST and MARK flags build a per-type key from a prefix plus the
 * int "typeID" extra of an Intent passed as extra, which defaults to 0 when absent. setFlag
 * catches failures for the per-type flags, and getMarked and getFirstFlag return false if the
 * lookup throws. Unknown flag ids are ignored by setFlag and read as false by getFlag.
 */
package com.cms.plugin.permissions.common;

import android.content.Intent;

import com.cms.plugin.permissions.common.settings.SettingsManager;

public final class PermissionFlags {

    public static final int PERMISSION_FLAG_AUTO_SETUP = 1;
    public static final int PERMISSION_FLAG_TRUST = 2;
    public static final int PERMISSION_FLAG_PROTECT = 3;
    public static final int PERMISSION_FLAG_FIRST = 4;
    public static final int PERMISSION_FLAG_MARK = 5;

    /**
     * extra is read only for FIRST and MARK, where it must be an Intent; the three fixed-key flags
     * ignore it, so null is fine for them.
     */
    public static void setFlag(int flag, boolean value, Object extra) {
        switch (flag) {
            case PERMISSION_FLAG_AUTO_SETUP:
                SettingsManager.getInstance().putBoolean(PERMISSION_FLAG_AUTO_SETUP_KEY, value);
                break;
            case PERMISSION_FLAG_TRUST:
                SettingsManager.getInstance().putBoolean(PERMISSION_FLAG_TRUST_KEY, value);
                break;
            case PERMISSION_FLAG_PROTECT:
                SettingsManager.getInstance().putBoolean(PERMISSION_FLAG_PROTECT_KEY, value);
                break;
            // With an Intent whose typeID is 7, the key becomes key_first_flag_permission#7; a
            // null or non-Intent extra throws inside the try, and nothing is written.
            case PERMISSION_FLAG_FIRST:
                try {
                    SettingsManager.getInstance().putBoolean(firstFlagKey(extra), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_FLAG_MARK:
                try {
                    Intent intent = (Intent) extra;
                    SettingsManager.getInstance().putBoolean(markKey(intent.getIntExtra("typeID", 0)), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * For MARK, extra must be a non-null Intent: its "typeID" selects the key, and its
     * "defaultValue" extra (false if absent) is returned when nothing is stored.
     */
    public static boolean getFlag(int flag, Object extra) {
        switch (flag) {
            case PERMISSION_FLAG_AUTO_SETUP:
                return SettingsManager.getInstance().getBoolean(PERMISSION_FLAG_AUTO_SETUP_KEY, false);
            case PERMISSION_FLAG_TRUST:
                return SettingsManager.getInstance().getBoolean(PERMISSION_FLAG_TRUST_KEY, false);
            case PERMISSION_FLAG_PROTECT:
                return SettingsManager.getInstance().getBoolean(PERMISSION_FLAG_PROTECT_KEY, false);
            case PERMISSION_FLAG_FIRST:
                // Any exception during the FIRST lookup is caught inside getFirstFlag and reads as
                // false.
                return getFirstFlag(extra);
            case PERMISSION_FLAG_MARK:
                Intent it = (Intent) extra;
                return getMarked(it.getIntExtra("typeID", 0), it.getBooleanExtra("defaultValue", false));
        }
        return false;
    }

    private static String markKey(int type) {
        // Plain concatenation, so type 33 gives key_mark_prefix_permission#33, the key
        // SettingsManager.isAutoSetupEntered checks.
        return MARK_KEY_PREFIX + type;
    }

    public static boolean getMarked(int type, boolean defaultValue) {
        try {
            // Returns defaultValue when the key is unset, but false whenever the lookup throws,
            // whatever defaultValue was.
            return SettingsManager.getInstance().getBoolean(markKey(type), defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false in every case, whether or not the write succeeded.
     */
    public static boolean setMarked(int type, boolean value) {
        try {
            SettingsManager.getInstance().putBoolean(markKey(type), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean getFirstFlag(Object typeId) {
        try {
            return SettingsManager.getInstance().getBoolean(firstFlagKey(typeId), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String firstFlagKey(Object typeId) {
        return FIRST_FLAG_KEY_PREFIX + ((Intent) typeId).getIntExtra("typeID", 0);
    }

    public static final String PERMISSION_FLAG_AUTO_SETUP_KEY = "key_auto_setup_permission_flag";
    public static final String PERMISSION_FLAG_TRUST_KEY = "key_trust_permission_flag";
    public static final String PERMISSION_FLAG_PROTECT_KEY = "key_protect_permission_flag";
    private static final String FIRST_FLAG_KEY_PREFIX = "key_first_flag_permission#";
    private static final String MARK_KEY_PREFIX = "key_mark_prefix_permission#";

}
