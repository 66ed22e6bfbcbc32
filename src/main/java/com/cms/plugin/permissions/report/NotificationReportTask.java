/*
 * Runs off the calling thread to finish a NotificationAllReport: it marks the function type as 1,
 * detects the ROM family to fill the UI type and version, sends the report's name and text through
 * ReportDispatcher, and resets the shared report.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportDispatcher;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.HuaweiUtil;
import com.common.utils.OppoUtil;
import com.common.utils.SystemProperties;

final class NotificationReportTask implements Runnable {
    private NotificationAllReport itemReport;

    NotificationReportTask(NotificationAllReport report) {
        itemReport = report;
    }

    public final void run() {
        itemReport.setFuncType((byte) 1);
        // Checks run in the order MIUI, Huawei, Flyme, Oppo, then a Funtouch OS name; the first
        // match wins and "unknow" stays if none matches. For Oppo, the UI type is read from a
        // system property rather than set to a fixed label.
        String ui = "unknow";
        if (MiuiHelper.isMiuiDetected()) {
            ui = "XiaoMi MIUI";
        } else if (HuaweiUtil.isHuawei()) {
            ui = "Huawei EMUI";
        } else if (FlymeHelper.isFlyme()) {
            ui = "Meizu Flyme";
        } else if (OppoUtil.isOppo()) {
            ui = SystemProperties.get("ro.build.version.opporom", "unknow");
        } else if ("Funtouch".equalsIgnoreCase(SystemProperties.get("ro.vivo.os.name", "unknow"))) {
            ui = "Vivo";
        }
        itemReport.setTypeUi(ui);
        // Version detection follows the same order as the UI type, so the two fields describe the
        // same ROM.
        String version = "unknow";
        if (MiuiHelper.isMiuiDetected()) {
            version = MiuiHelper.getMiuiVersionName();
        } else if (HuaweiUtil.isHuawei()) {
            version = EmuiHelper.getEmuiVersion();
        } else if (FlymeHelper.isFlyme()) {
            version = SystemProperties.get("ro.build.display.id", "unknow");
        } else if (OppoUtil.isOppo()) {
            version = SystemProperties.get("ro.rom.different.version", "unknow");
        } else if ("Funtouch".equalsIgnoreCase(SystemProperties.get("ro.vivo.os.name", "unknow"))) {
            version = SystemProperties.get("ro.vivo.os.version", "unknow");
        }
        itemReport.setVersionUi(version);
        if (itemReport != null) {
            ReportDispatcher.report(itemReport.getReportName(), itemReport.toString(), true);
        }
        itemReport.reset();
    }
}
