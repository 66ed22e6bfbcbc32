/*
 * Report event with an operation byte and a result byte under its own report name; toString joins
 * both as key=value pairs with an ampersand, so operation 2 and result 1 give
 * operation=2&result=1.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class NotificationCardResultEvent extends BaseReport {

    private byte operation;
    private byte result;

    public NotificationCardResultEvent(byte operation, byte result) {
        super();
        this.operation = operation;
        this.result = result;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_novelcardresult";
    }

    @Override
    public final String toString()
    {
        final StringBuffer buf = new StringBuffer();
        buf.append("operation=");
        buf.append(operation);
        buf.append("&result=");
        buf.append(result);
        return buf.toString();
    }
}
