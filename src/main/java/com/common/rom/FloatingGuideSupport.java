package com.common.rom;

import android.os.Build;

/**
 * 是否用悬浮窗展示权限教程
 */
public final class FloatingGuideSupport {

    /**
     * Toast-type windows need no permission from API 19 to 24, as in BaseFloatWindow.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 25;
    }

    /**
     * The auto-start tutorial window shows only on Flyme 6 and later.
     */
    public static boolean isAutoStartGuideSupported() {
        return FlymeHelper.isFlymeAtLeast40Checked() && FlymeHelper.isFlymeAtLeast60();
    }

    /**
     * The platform page for drawing over other apps exists from Android 6.
     */
    public static boolean isAlertWindowGuideSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
