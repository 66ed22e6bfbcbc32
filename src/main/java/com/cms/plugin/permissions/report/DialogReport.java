/*
 * Reports a dialog id and an action byte under cmsecurity_cn_dialog; the private constructor means
 * callers go through the static report method, which sends at once.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class DialogReport extends BaseReport {
    private int dialog;

    private byte action;

    private DialogReport(int dialog, byte action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_dialog";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();

        // Example: dialog 7 and action 1 give "dialog=7&action=1".
        buf.append("dialog=" + dialog + "&" + "action=" + action);

        return buf.toString();
    }

    public static void report(int dialog, byte action) {
        new DialogReport(dialog, action).report();
    }
}
