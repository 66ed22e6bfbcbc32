/*
 * Holds one shared, mutable set of notification report parameters. Callers set state and source,
 * then report() runs a NotificationReportTask on a new thread, which fills in the UI type and
 * version, sends, and resets this same instance to its defaults. Because the instance is shared
 * and reset after each send, values must be set again before each report.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.ReportParams;

public final class NotificationAllReport extends ReportParams {
    private static NotificationAllReport sInstance = new NotificationAllReport();

    /**
     * Synchronized so that concurrent callers get the same instance.
     */
    public static synchronized NotificationAllReport getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationAllReport();
        }
        return sInstance;
    }

    private NotificationAllReport() {
        reset();
    }

    public final String getReportName() {
        return "cmsecurity_notification_all";
    }

    public final void markStateOn() {
        putInt("state", 1);
    }

    /**
     * Maps an entry value to a source code: most listed values map to themselves, 1 and 28 both
     * give 1, 31 gives 24, 161 gives 22 and 162 gives 23. Any unlisted value, including 0, gives
     * 0.
     */
    public final void setSourceCode(int from) {
        int source = 0;
        switch (from) {
            case 1:
            case 28:
                source = 1;
                break;
            case 2:
                source = 2;
                break;
            case 3:
                source = 3;
                break;
            case 4:
                source = 4;
                break;
            case 5:
                source = 5;
                break;
            case 6:
                source = 6;
                break;
            case 7:
                source = 7;
                break;
            case 8:
                source = 8;
                break;
            case 11:
                source = 11;
                break;
            case 13:
                source = 13;
                break;
            case 17:
                source = 17;
                break;
            case 19:
                source = 19;
                break;
            case 21:
                source = 21;
                break;
            case 31:
                source = 24;
                break;
            case 161:
                source = 22;
                break;
            case 162:
                source = 23;
                break;
        }
        putInt("src", source);
    }

    public final void report() {
        // Sends asynchronously and returns before the report goes out; the task resets this
        // instance afterwards.
        new Thread(new NotificationReportTask(this), "NotificationAllReportItem report").start();
    }

    /**
     * Restores every key to its default, with zero counts and the string "NULL" for the two UI
     * fields; the constructor calls it so that a new instance starts in this state.
     */
    final void reset() {
        putInt("state", 0);
        setSourceCode(0);
        setFuncType((byte) 0);
        putInt("box_count", 0);
        putInt("close_src", 0);
        putInt("page_src", 0);
        putInt("notification_num", 0);
        putInt("open_count", 0);
        putZeroLong("time_count");
        putInt("page_src", 0);
        putString("type_ui", "NULL");
        putString("version_ui", "NULL");
    }

    void setFuncType(byte type) {
        putShort("func_type", (short) type);
    }

    void setTypeUi(String type) {
        putString("type_ui", type);
    }

    void setVersionUi(String version) {
        putString("version_ui", version);
    }
}
