/*
 * Support-library log callback that discards every message; ReportClient uses it as its callback.
 */
package com.cms.plugin.permissions.common.report;

import com.cmcm.support.ISupportCallback;

final class NoopLogCallback implements ISupportCallback {
    NoopLogCallback() {
        super();
    }

    public final void onPrintLog(String message) {
    }
}
