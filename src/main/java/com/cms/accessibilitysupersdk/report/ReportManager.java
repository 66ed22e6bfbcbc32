package com.cms.accessibilitysupersdk.report;

/**
 * Process-wide singleton that forwards events and flag calls to one sink. Until a sink is set,
 * events are dropped, queryFlag returns false and setFlag does nothing.
 */
public final class ReportManager {
    private static ReportManager instance;
    private ReportSink listener = null;

    private ReportManager() {
    }

    public static synchronized ReportManager getInstance() {
        ReportManager reportManager;
        synchronized (ReportManager.class) {
            if (instance == null) {
                instance = new ReportManager();
            }
            reportManager = instance;
        }
        return reportManager;
    }

    public final void sendEvent(String tableName, String eventContent) {
        if (this.listener != null) {
            this.listener.recordEvent(tableName, eventContent);
        }
    }

    public final void sendEventForced(String tableName, String eventContent) {
        if (this.listener != null) {
            this.listener.recordEventWithMode(tableName, eventContent, true);
        }
    }

    public final boolean queryFlag(int key, Object object) {
        if (this.listener != null) {
            return this.listener.queryFlag(key, object);
        }
        return false;
    }

    public final void setFlag(int key, boolean value, Object object) {
        if (this.listener != null) {
            this.listener.applyFlag(key, value, object);
        }
    }

    /**
     * Replaces any earlier sink; passing null turns all forwarding off again.
     */
    public final void setListener(ReportSink reportSink) {
        this.listener = reportSink;
    }
}
