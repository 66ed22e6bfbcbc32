/*
 * Builds an SMS access guide report whose toString gives source, guide_type, result and ver as an
 * &-joined string. Every constructor routes to the private one, which fixes ver at 1.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class SmsAccessGuideReport extends BaseReport {
    private byte source;

    private byte guideType;

    private byte result;

    /**
     * 上报的版本号，目前为1
     */
    private short ver;

    public SmsAccessGuideReport() {
        this((byte)0,(byte)0,(byte)0,(byte)0);
    }

    public SmsAccessGuideReport(byte source, byte guideType, byte result) {
        this(source, guideType, result,(byte)0);
    }

    /**
     * The start argument is not stored; both public constructors pass 0 for it.
     */
    private SmsAccessGuideReport(byte source, byte guideType, byte result, byte start) {
        this.source = source;
        this.guideType = guideType;
        this.result = result;
        this.ver = 1;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_cn_sms_accessguide";
    }

    @Override
    public final String toString() {
        // For source 2, guideType 1 and result 0 the output is
        // "source=2&guide_type=1&result=0&ver=1".
        return new StringBuffer().
                append("source=").append(source).
                append("&guide_type=").append(guideType).
                append("&result=").append(result).
                append("&ver=").append(ver).toString();
    }
}
