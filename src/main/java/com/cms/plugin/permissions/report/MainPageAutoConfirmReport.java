/*
 * Reports an automatic confirmation on the main page; reportAutoConfirm sets status to 1 before
 * sending, giving "operation=0&status=1".
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class MainPageAutoConfirmReport extends BaseReport {
    private byte status = 0;

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_mainpage_auto_confirm";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();
        // Operation is a fixed 0; a report built without reportAutoConfirm carries status 0.
        buf.append("operation=0&status=" + status);
        return buf.toString();
    }

    public static void reportAutoConfirm() {
        MainPageAutoConfirmReport report = new MainPageAutoConfirmReport();
        report.status = 1;
        report.report();
    }

}
