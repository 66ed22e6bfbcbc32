/*
 * Static entry points that hand a report name and payload to the ReportClient singleton. Every
 * overload ends in send, which drops the report when either string is empty and catches exceptions
 * so callers never see a reporting failure.
 */
package com.cms.plugin.permissions.common.report;

import android.text.TextUtils;

import com.cms.plugin.permissions.PermissionsApplication;

public final class ReportDispatcher {

    public static void report(BaseReport r) {
        if (r != null) {
            send(r.getReportName(), r.toString(), false);
        }
    }

    public static void report(String reportName, String data) {
        send(reportName, data, false);
    }

    public static void report(String reportName, String data, boolean immediate) {
        send(reportName, data, immediate);
    }

    private static void send(String reportName, String data, boolean immediate) {
        if (TextUtils.isEmpty(reportName) || TextUtils.isEmpty(data)) {
            return;
        }

        try {
            // Uses the application Context; if the singleton does not exist yet, this call creates
            // it.
            ReportClient client = ReportClient.getInstance(PermissionsApplication.getAppContext());
            if (client != null) {
                client.report(reportName, data, immediate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
