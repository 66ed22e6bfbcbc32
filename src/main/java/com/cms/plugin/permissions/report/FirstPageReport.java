/*
 * Reports an action on the first page; the constructor sets the page field to 1, so the serialized
 * text reads "page=1&action=N" for the given action N.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class FirstPageReport extends BaseReport {
    private byte page;

    private byte action;

    public FirstPageReport(byte page, byte action) {
        this.page = 1;
        this.action = action;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_first_page";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("page=" + page + "&" + "action=" + action);

        return buf.toString();
    }

}
