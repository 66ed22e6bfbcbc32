package com.cms.plugin.permissions.compat;

import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.DeviceInfo;

/**
 * Whether this ROM restricts the float window, so that OverlayChecker's answer means something.
 * The list is the one OverlayChecker checks before it queries the ROM.
 */
public final class FloatWindowCompat {

    public static boolean isFloatCheckSupported() {
        return MiuiHelper.isMiuiDetected() || EmuiHelper.isEmui23() || EmuiHelper.isEmui30Or31()
                || EmuiHelper.isEmui4Or5() || EmuiHelper.isEmui8() || EmuiHelper.isEmui9()
                || FlymeHelper.isFlymeAtLeast45Checked() || ColorOsPermissions.isColorOs2()
                || ColorOsPermissions.isColorOs5() || ColorOsPermissions.isColorOs21Or3()
                || DeviceInfo.isSmartisanYq601();
    }
}
