/*
 * Sends a fixed page 5 with the given action and result as plain text under
 * cmsecurity_cn_applockopen_new; exceptions from dispatch are printed, not thrown.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportDispatcher;

public final class AppLockOpenReport {
    public static void report(byte action, byte ret) {
        StringBuffer sb = new StringBuffer();
        sb.append("page=").append((int) 5).append("&action=").append((int) action).append("&result=").append((int) ret);

        try {
            ReportDispatcher.report(new PlainTextReport(sb.toString(), "cmsecurity_cn_applockopen_new"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
