/*
 * Builds a query-string style event for the report named cmsecurity_cn_accelerate_listpage from an
 * operation byte and a state byte, plus a version that the constructor always sets to 3. The
 * public static bytes give callers named values to pass as state or operation.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class AccelerateListPageReport extends BaseReport {
    public static byte operationHide;
    public static byte stateHide;
    public static byte stateShow;
    private static byte defaultOperation;

    static {
        stateShow = 1;
        stateHide = 2;
        operationHide = 3;
        defaultOperation = 1;
    }

    private byte operation = defaultOperation;

    private byte state;

    private short version;

    public AccelerateListPageReport(byte operation, byte state) {
        this.state = 2;
        this.operation = operation;
        this.state = state;
        this.version = 3;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_accelerate_listpage";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();

        // Example: operation 3 and state 2 yield "operation=3&state=2&ver=3".
        buf.append("operation=" + operation).append("&state=" + state).append("&ver=" + version);

        return buf.toString();
    }
}
