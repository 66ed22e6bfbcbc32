/*
 * Reports a scene click with scene, action and a ROM type code, either detected through the ROM
 * helper checks or passed in by the caller. getScenePermissionCode separately maps two Vivo OS
 * checks to a code.
 */
package com.cms.plugin.permissions.report;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.report.ReportParams;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;

public final class AutoSceneClickReport extends ReportParams {
    public final String getReportName() {
        return "cmsecurity_cn_auto_scene_click";
    }

    public static void reportSceneClick(final byte scene, final byte action) {
        final AutoSceneClickReport report = new AutoSceneClickReport();
        report.putShort("scene", scene);
        report.putShort("action", action);
        // The first matching check wins, so a device matching several helpers gets the earliest
        // code; 0 remains when none match.
        int rom_type = 0;
        if (MiuiHelper.isMiuiV7()) {
            rom_type = 1;
        } else if (EmuiHelper.isEmui30()) {
            rom_type = 2;
        } else if (EmuiHelper.isEmui20()) {
            rom_type = 3;
        } else if (EmuiHelper.isEmui31()) {
            rom_type = 4;
        } else if (EmuiHelper.isEmui23Compat()) {
            rom_type = 5;
        } else if (MiuiHelper.isMiuiV8()) {
            rom_type = 6;
        } else if (MiuiHelper.isMiuiV9()) {
            rom_type = 13;
        } else if (FlymeHelper.isFlymeAtLeast45()) {
            rom_type = 12;
        }
        report.putInt("rom_type", rom_type);
        report.report();
    }

    /**
     * Skips ROM detection and records romType exactly as given.
     */
    public static void reportSceneClickWithRom(final byte scene, final byte action, final int romType) {
        final AutoSceneClickReport report = new AutoSceneClickReport();
        report.putShort("scene", scene);
        report.putShort("action", action);
        report.putInt("rom_type", romType);
        report.report();
    }

    /**
     * Returns 7 when isVivoOs25To26 holds, 10 when only isVivoOs10To20 holds, and 0 otherwise.
     */
    public static int getScenePermissionCode() {
        int code = 0;
        if (VivoRomUtils.isVivoOs25To26()) {
            code = 7;
        } else if (VivoRomUtils.isVivoOs10To20()) {
            code = 10;
        }
        return code;
    }
}
