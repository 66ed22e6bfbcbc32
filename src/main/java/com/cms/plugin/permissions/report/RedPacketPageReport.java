/*
 * Reports a page under cmsecurity_redpacket_page with the action always fixed at 2, and sends as
 * soon as reportPage is called.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportParams;

public final class RedPacketPageReport extends ReportParams {
    @Override
    public final String getReportName() {
        return "cmsecurity_redpacket_page";
    }

    public final void reportPage(byte page) {
        putShort("page", page);
        putShort("action", (byte) 2);
        report();
    }
}
