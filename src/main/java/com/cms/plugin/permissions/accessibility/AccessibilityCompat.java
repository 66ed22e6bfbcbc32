/*
 * Decides whether the accessibility guide is required, from the host string and the ROM version
 * checks.
 */
package com.cms.plugin.permissions.accessibility;

import android.text.TextUtils;

import com.cms.plugin.permissions.commands.HostBridge;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;

public final class AccessibilityCompat {

    public static boolean isGuideRequired() {
        String hostString = HostBridge.getHostString();
        // The empty check keeps a null host string from reaching equals, so it falls through to
        // the EMUI test instead of throwing.
        if ((!TextUtils.isEmpty(hostString) && hostString.equals("500054"))
                || EmuiHelper.isEmui4Or5()){
            return true;
        }

        return MiuiHelper.isMiuiV8To10() && !MiuiHelper.isBuildPrefixMatch(MiuiHelper.fallbackMiuiVersion) ;
    }
}
