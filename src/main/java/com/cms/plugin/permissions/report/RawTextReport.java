/*
 * Holds a report name and text exactly as given; toString returns the text unchanged, so the
 * caller must format it fully beforehand.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

final class RawTextReport extends BaseReport {
    private String mText = "";
    private String mName = "";

    public RawTextReport(String text, String name) {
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
