/*
 * Report record for a first-page user action: launch fills a fresh instance with the caller's
 * action and a fixed func of 3, then reports it.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.report;

import com.cms.plugin.permissions.common.report.ReportParams;

/**
 * General user actions triggered on the first page.
 */
public final class FirstPageAction extends ReportParams {
    private byte action;
    private byte func;

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_function_firstpage";
    }

    @Override
    public final String toString() {
        // Bytes print as signed decimals, so launch((byte)2) gives "func=3&action=2".
        return "func=" + func + "&action=" + action;
    }

    public static void launch(byte actionType) {
        FirstPageAction reportParams = new FirstPageAction();
        reportParams.action = actionType;
        reportParams.func = 3;
        reportParams.report();
    }
}
