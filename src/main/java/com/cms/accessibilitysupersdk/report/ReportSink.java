package com.cms.accessibilitysupersdk.report;

/**
 * Implemented by the host. ReportManager calls it only while it is set as the listener.
 */
public interface ReportSink {
    void applyFlag(int key, boolean value, Object object);

    boolean queryFlag(int key, Object object);

    void recordEvent(String tableName, String eventContent);

    void recordEventWithMode(String tableName, String eventContent, boolean forced);
}
