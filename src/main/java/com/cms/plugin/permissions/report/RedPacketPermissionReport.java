/*
 * Reports a permission event under cmsecurity_redpacket_permission, with page and action taken as
 * given and a source code mapped from the caller's entry value.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportParams;

public final class RedPacketPermissionReport extends ReportParams {
    public final String getReportName() {
        return "cmsecurity_redpacket_permission";
    }

    public final void reportPermission(int page, int action, int from) {
        int source = 0;
        putInt("page", page);
        // Only eleven values are mapped, each to a distinct code from 1 to 11; for example, 17
        // gives 1 and 13 gives 2. Any other value, including 0, gives 0.
        switch (from) {
            case 11:
                source = 5;
                break;
            case 13:
                source = 2;
                break;
            case 16:
                source = 3;
                break;
            case 17:
                source = 1;
                break;
            case 18:
                source = 4;
                break;
            case 19:
                source = 6;
                break;
            case 25:
                source = 7;
                break;
            case 26:
                source = 8;
                break;
            case 27:
                source = 9;
                break;
            case 29:
                source = 10;
                break;
            case 30:
                source = 11;
                break;
        }
        putInt("src", source);
        putInt("action", action);
        report();
    }
}
