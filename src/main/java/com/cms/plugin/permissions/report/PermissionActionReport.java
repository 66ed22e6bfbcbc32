/*
 * Reports a source and an action under cmsecurity_cn_permission_action; reportSourceAction sets
 * both keys and sends in one call.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportParams;

public final class PermissionActionReport extends ReportParams {
    public final String getReportName() {
        return "cmsecurity_cn_permission_action";
    }

    public final void reportSourceAction(int source, int action) {
        putInt("source", source);
        putInt("action", action);
        report();
    }

}
