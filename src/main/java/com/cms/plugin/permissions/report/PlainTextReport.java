/*
 * Wraps prebuilt report text and a report name so that callers such as MainPageReport can send a
 * hand-assembled query string through ReportDispatcher.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

final class PlainTextReport extends BaseReport {
    private String mText = "";
    private String mName = "";

    public PlainTextReport(String text, String name) {
        mText = text;
        mName = name;
    }

    public final String getReportName() {
        return mName;
    }

    public final String toString() {
        return mText;
    }
}
