/*
 * Abstract base for a named report. report() logs the serialized text when debug logging is on,
 * then passes the name and text to ReportDispatcher without the immediate flag.
 */
package com.cms.plugin.permissions.common.report;

import com.cms.plugin.permissions.common.log.DebugMode;

public abstract class BaseReport {
    public abstract String getReportName();

    @Override
    public abstract String toString();

    public void report() {
        if (DebugMode.debugEnabled) {
            DebugMode.logInfo(getReportName(), "data: " + this.toString());
        }
        ReportDispatcher.report(getReportName(), this.toString(), false);
    }
}
