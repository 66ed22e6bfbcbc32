/*
 * Reports a failure event with a reason, a type id and an optional elapsed time in seconds, where
 * the time is measured from a static start mark shared by all instances. Callers set the current
 * type and call markStartTime before reportCost. reportCost sends only when the instance's type
 * matches the current one, while report always sends with a cost of 0.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class AccessGuideFailReport extends BaseReport {
    private static int currentType = 0;
    private static long lastTime = 0;

    public static String version;
    private byte reason;
    private int typeId;
    private int costTime;

    public AccessGuideFailReport(byte reason, int typeId) {
        this.reason = reason;
        this.typeId = typeId;
    }

    public static void markStartTime() {
        lastTime = System.currentTimeMillis();
    }

    public static void setCurrentType(int typeId) {
        currentType = typeId;
    }

    public final void reportCost() {
        if (currentType != this.typeId) {
            lastTime = 0;
            costTime = 0;
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Milliseconds are converted to rounded seconds, so 2600 ms becomes 3.
        costTime = Math.round((currentTime - lastTime) / 1000f);
        super.report();
        // Re-marks the start so that a later reportCost measures from this report onward.
        lastTime = System.currentTimeMillis();
    }

    public final void report() {
        costTime = 0;
        super.report();
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_accessguide_fail";
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("reason=").append(reason);
        buf.append("&type_id=").append(typeId);
        buf.append("&cost_time=").append(costTime);
        buf.append("&ver=").append(version);
        return buf.toString();
    }
}
