/*
 * Reports an assist-function byte and a result byte through a new parameter-based report built on
 * each call, so no values carry over between calls.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportParams;

public final class AppLockSolveInvalidAuthorityReport extends ReportParams {
    @Override
    public final String getReportName() {
        return "cmsecurity_cn_applock_solveinvalid_authority";
    }

    public static void report(final byte assist, final byte result) {
        final AppLockSolveInvalidAuthorityReport report = new AppLockSolveInvalidAuthorityReport();
        report.putShort("assist_function", assist);
        report.putShort("result", result);
        report.report();
    }
}
