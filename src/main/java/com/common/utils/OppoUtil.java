/*
 * Decides OPPO purely from Build.BRAND, matching "oppo" as a case-insensitive substring.
 */
package com.common.utils;

import android.os.Build;

/**
 * oppo设备相关的工具方法
 *
 */
public final class OppoUtil {
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";

    static {
        SystemProperties.get(KEY_VERSION_OPPO, "");
    }

    public static boolean isOppo() {
        return Build.BRAND.toLowerCase().contains("oppo");
    }
}
