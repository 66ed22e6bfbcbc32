package com.common.rom;

/**
 * 是否用 HTML 指引窗口代替教程页面
 */
public final class GuideWindowSupport {

    /**
     * Flyme 4 and 5; Flyme 6 has its own tutorial window.
     */
    public static boolean isAppSettingsGuideSupported() {
        return FlymeHelper.isFlymeAtLeast40Checked() && !FlymeHelper.isFlymeAtLeast60();
    }

    /**
     * MIUI 7 and later open the auto-start page for the red packet guide.
     */
    public static boolean isRedPacketGuideSupported() {
        return MiuiHelper.isMiuiV7OrLater();
    }
}
