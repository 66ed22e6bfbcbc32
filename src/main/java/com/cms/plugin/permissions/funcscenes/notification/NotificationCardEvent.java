/*
 * Report event for the notification card holding one operation byte: 1 when
 * NotificationGuide2.showGuide shows a card, 2 when a guide dialog's action is clicked; toString
 * renders it as operation=<value>.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class NotificationCardEvent extends BaseReport {

    static final byte OPERATION_SHOWN = 1;
    static final byte OPERATION_POSITIVE = 2;

    private byte operation;

    public NotificationCardEvent(byte operation)
    {
        super();
        this.operation   = operation;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_novelcard";
    }

    @Override
    public final String toString()
    {
        final StringBuffer buf = new StringBuffer();
        buf.append("operation=");
        buf.append(operation);
        return buf.toString();
    }

}
