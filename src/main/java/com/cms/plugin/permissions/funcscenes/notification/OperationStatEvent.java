/*
 * Report event named cmsecurity_novelcard that carries one operation byte, rendered by toString as
 * operation= followed by the value. The callers here send 1 when a tip or the fix window is shown
 * and 2 when its button is clicked.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class OperationStatEvent extends BaseReport {

    private byte operation;

    public OperationStatEvent(byte operation) {
        this.operation = operation;
    }

    @Override
    public final String getReportName() {
        return "cmsecurity_novelcard";
    }

    @Override
    public final String toString() {
        return new StringBuffer().append("operation=").append(operation).toString();
    }
}
