package com.cms.accessibilitysupersdk.util;

import com.common.rom.MiuiHelper;

public final class ProtectionChecker {
    /**
     * True on MIUI V6 and on every non-MIUI device; false on other MIUI versions.
     */
    public static boolean isRestricted() {
        if (MiuiHelper.isMiuiV6()) {
            return true;
        }
        return !MiuiHelper.isMiuiDetected();
    }
}
