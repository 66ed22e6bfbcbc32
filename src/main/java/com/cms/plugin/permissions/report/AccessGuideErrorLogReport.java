/*
 * Carries an error log entry as a key=value report whose first id is always 1 and whose second id
 * and text come from the caller.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class AccessGuideErrorLogReport extends BaseReport {
    private int err_id = 1;

    private int err_id2;

    private String err_log;

    public AccessGuideErrorLogReport(int err_id2, String err_log) {
        this.err_id2 = err_id2;
        this.err_log = err_log;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_accessguide_err_log";
    }

    public final String toString() {
        // A null err_log is appended as the text "null" by StringBuffer.
        return new StringBuffer()
                .append("err_id=").append(err_id)
                .append("&err_id2=").append(err_id2)
                .append("&err_log=").append(err_log).toString();
    }
}
