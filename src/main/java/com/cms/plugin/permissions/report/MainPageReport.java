/*
 * Sends main-page click events as plain text under cmsecurity_cn_new_mainpage. The shown and
 * confirm helpers choose a scene code from the Vivo OS checks and pass operation 1 or 2, while the
 * banner helper uses a fixed code of 22.
 */
package com.cms.plugin.permissions.report;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.report.ReportDispatcher;

public final class MainPageReport {
    public static void reportMainPageClick(byte clicktype, byte operation) {
        StringBuffer sb = new StringBuffer();
        sb.append("clicktype=").append(clicktype).append("&status=").append(0).append("&operation=").append((int) operation).append("&ver=").append(1).append("&source=").append(0).append("&page=").append(0);

        try {
            ReportDispatcher.report(new PlainTextReport(sb.toString(), "cmsecurity_cn_new_mainpage"));
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    private static byte getMainPageScene() {
        // Gives 24 only when isVivoOs10To20 holds and isVivoOs25To26 does not; every other device
        // gets 23.
        return (!VivoRomUtils.isVivoOs25To26() && VivoRomUtils.isVivoOs10To20()) ? (byte) 24 : (byte) 23;
    }

    public static void reportMainPageShown() {
        reportMainPageClick(getMainPageScene(), (byte) 1);
    }

    public static void reportMainPageConfirm() {
        reportMainPageClick(getMainPageScene(), (byte) 2);
    }

    public static void reportMainPageBanner() {
        MainPageReport.reportMainPageClick((byte) 22, (byte) 1);
    }
}
