package com.cms.accessibilitysupersdk.report;

import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;

public final class AutoStartReport extends ReportBase {
    @Override
    public final String getTableName() {
        return "cmsecurity_cn_auto_start";
    }

    /**
     * Only MIUI or EMUI-prefixed ROMs produce a row, and other devices send nothing. A MIUI match
     * never reaches the EMUI branch.
     */
    public final void reportAutoStart() {
        if (MiuiHelper.isMiuiV7() || MiuiHelper.isMiuiV8To10()) {
            putInt("have_right", 1);
            putInt("have_trust", 0);
            putInt("have_protect", 0);
            // Stays 0 when the MIUI version is neither V7 nor V8; a V7 match wins.
            int romType = 0;
            if (MiuiHelper.isMiuiV7()) {
                romType = 1;
            } else if (MiuiHelper.isMiuiV8()) {
                romType = 6;
            }
            putInt("rom_type", romType);
            uploadDirect();
        } else if (EmuiHelper.isEmuiPrefixed()) {
            putInt("have_right", 0);
            putInt("have_trust", 1);
            putInt("have_protect", 1);
            // The first matching EMUI check wins; if none matches, this stays 0.
            int romType2 = 0;
            if (EmuiHelper.isEmui30()) {
                romType2 = 2;
            } else if (EmuiHelper.isEmui20()) {
                romType2 = 3;
            } else if (EmuiHelper.isEmui31()) {
                romType2 = 4;
            } else if (EmuiHelper.isEmui23Compat()) {
                romType2 = 5;
            }
            putInt("rom_type", romType2);
            uploadDirect();
        }
    }
}
