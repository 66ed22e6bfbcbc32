package com.cms.accessibilitysdk.stats;

import com.cms.accessibilitysupersdk.report.ReportBase;

/**
 * One step of the accessibility guide of the old SDK, with whether the service is on.
 */
public final class AccessibilityStatsReporter extends ReportBase {
    public static final byte SOURCE_DEFAULT = 1;
    public static final byte STEP_FINISH = 2;
    private byte source;
    private byte step;
    private boolean enabled;

    public AccessibilityStatsReporter(byte source, byte step, boolean enabled) {
        this.source = source;
        this.step = step;
        this.enabled = enabled;
    }

    @Override
    protected String getTableName() {
        return "cmsecurity_cn_accessguide";
    }

    public void report() {
        putShort("source", (short) source);
        putShort("step", (short) step);
        putString("result", enabled ? "1" : "2");
        putInt("ver", 1);
        upload();
    }
}
