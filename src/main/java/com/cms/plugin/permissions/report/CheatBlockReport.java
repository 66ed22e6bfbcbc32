/*
 * Reports a page and action pair under cmsecurity_cn_cheatblock; instances are made only through
 * the static report method, which hands them to ReportDispatcher.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;
import com.cms.plugin.permissions.common.report.ReportDispatcher;

public final class CheatBlockReport extends BaseReport {
    private byte page;

    private byte action;

    private CheatBlockReport(byte page, byte action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_cheatblock";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();

        // Bytes are appended as numbers, so page 2 and action 1 give "page=2&action=1".
        buf.append("page=").append(page)
                .append("&action=").append(action);

        return buf.toString();
    }

    public static void report(byte page, byte action) {
        ReportDispatcher.report(new CheatBlockReport(page, action));
    }
}
