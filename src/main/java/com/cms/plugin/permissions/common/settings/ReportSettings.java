/*
 * Stores a "report from" int in the host through HostBridge. Three setters write 1 (default), 0
 * (none) or 2 (other), and the getter falls back to 1. The singleton constructor opens the
 * rank_data_report_pref SharedPreferences store, but every accessor shown is static and goes
 * through HostBridge instead.
 */
package com.cms.plugin.permissions.common.settings;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.commands.HostBridge;

public final class ReportSettings extends SharedPrefs {

    private static ReportSettings sInstance = null;

    public static synchronized ReportSettings getInstance() {
        if (sInstance == null) {
            sInstance = new ReportSettings();
        }
        return sInstance;
    }

    private ReportSettings() {
        super(PermissionsApplication.getAppContext(),
                REPORT_PREF_NAME);
    }

    public static void setReportFromDefault() {
        HostBridge.putHostValue(2, "key_report_from", REPORT_FROM_DEFAULT);
    }

    public static void setReportFromNone() {
        HostBridge.putHostValue(2, "key_report_from", REPORT_FROM_NONE);

    }

    public static void setReportFromOther() {
        HostBridge.putHostValue(2, "key_report_from", REPORT_FROM_OTHER);
    }

    public static int getReportFrom() {
        // The unboxing cast needs the host to hold an Integer under key_report_from.
        return (Integer) HostBridge.getHostValue(2, "key_report_from",
                REPORT_FROM_DEFAULT);
    }

    private static final int REPORT_FROM_DEFAULT = 1;

    private static final int REPORT_FROM_NONE = 0;

    private static final int REPORT_FROM_OTHER = 2;

    private static final String REPORT_PREF_NAME = "rank_data_report_pref";
}
