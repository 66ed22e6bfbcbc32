package com.cms.plugin.permissions.common.report;

import com.cms.accessibilitysupersdk.report.ReportSink;
import com.cms.plugin.permissions.common.PermissionFlags;

/**
 * The accessibility SDK's report and flag sink: flags are the PermissionFlags, events go out
 * through ReportDispatcher.
 */
final class SdkReportSink implements ReportSink {

    @Override
    public final void applyFlag(int key, boolean value, Object object) {
        PermissionFlags.setFlag(key, value, object);
    }

    @Override
    public final boolean queryFlag(int key, Object object) {
        return PermissionFlags.getFlag(key, object);
    }

    @Override
    public final void recordEvent(String tableName, String eventContent) {
        ReportDispatcher.report(tableName, eventContent);
    }

    @Override
    public final void recordEventWithMode(String tableName, String eventContent, boolean forced) {
        ReportDispatcher.report(tableName, eventContent, forced);
    }
}
