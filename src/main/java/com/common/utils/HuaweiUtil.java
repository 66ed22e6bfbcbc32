/*
 * Reports a Huawei device when either the third entry from SystemProperties.getVersion or
 * Build.MANUFACTURER names it.
 */
package com.common.utils;

import android.os.Build;

/**
 * 华为设备相关的工具方法
 *
 */
public final class HuaweiUtil {

    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String[] values = SystemProperties.getVersion();
        // Relies on getVersion returning at least three entries. Index 2 is lowercased and matched
        // as a substring before the exact manufacturer comparison.
        if (values[2].toLowerCase().contains("huawei")) {
            return true;
        }
        if (manufacturer != null && manufacturer.equalsIgnoreCase("huawei")) {
            return true;
        }
        return false;
    }
}
