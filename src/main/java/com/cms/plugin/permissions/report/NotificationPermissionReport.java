/*
 * Reports a notification permission event with page and action as given and a source code mapped
 * from the caller's entry value, then sends it.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportParams;

public final class NotificationPermissionReport extends ReportParams {
    public final String getReportName() {
        return "cmsecurity_notification_permission";
    }

    public final void reportPermission(int page, int action, int from) {
        int src = 0;
        putInt("page", page);
        // Values are renumbered here: 1 gives 2, 2 gives 1, 3 gives 5, 5 gives 6, 20 through 24
        // give 7 through 11, 28 gives 12 and 161 gives 13. Unlisted values give 0.
        switch (from) {
            case 1:
                src = 2;
                break;
            case 2:
                src = 1;
                break;
            case 3:
                src = 5;
                break;
            case 4:
                src = 4;
                break;
            case 5:
                src = 6;
                break;
            case 20:
                src = 7;
                break;
            case 21:
                src = 8;
                break;
            case 22:
                src = 9;
                break;
            case 23:
                src = 10;
                break;
            case 24:
                src = 11;
                break;
            case 28:
                src = 12;
                break;
            case 161:
                src = 13;
                break;
        }
        putInt("src", src);
        putInt("action", action);
        report();
    }
}
