package com.cms.plugin.permissions.cloud;

import com.cms.plugin.permissions.util.PermissionsHostCaller;

/**
 * Cloud config values, read from the host by section and key. A missing value or a failed call
 * gives the default.
 */
public final class CloudConfig {

    public static String getString(String section, String key, String def) {
        return PermissionsHostCaller.invokeHostString(section, key, def);
    }

    public static int getInt(String section, String key, int def) {
        try {
            return Integer.parseInt(getString(section, key, String.valueOf(def)).trim());
        } catch (Exception e) {
            return def;
        }
    }
}
