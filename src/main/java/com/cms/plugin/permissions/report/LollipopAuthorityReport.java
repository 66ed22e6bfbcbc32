/*
 * Sends a fixed report under cmsecurity_applock_lollipop: every field is set at declaration and
 * never changed, so the text is always "action=2&activitypag=3&authority_type=1&ver=1".
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class LollipopAuthorityReport extends BaseReport {
    private int authority_type = 1;

    private int action = 2;

    private int activitypag = 3;

    public LollipopAuthorityReport() {
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_applock_lollipop";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();
        // The order of the appends, not the order of the field declarations, decides the order of
        // keys in the text.
        buf.append("action=").append(this.action).append("&activitypag=").append(this.activitypag)
                .append("&authority_type=").append(this.authority_type).append("&ver=")

                .append(1);

        return buf.toString();
    }
}
