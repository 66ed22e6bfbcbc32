package com.common.rom;

/**
 * 使用情况访问和无障碍列表中本应用不在首屏、需要额外提示的 ROM
 */
public final class RomDetector {

    public static boolean matchesPrimaryRom() {
        return MiuiHelper.isMiuiDetected();
    }

    public static boolean matchesSecondaryRom() {
        return EmuiHelper.isEmuiPrefixed();
    }
}
