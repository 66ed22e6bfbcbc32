/*
 * Adapts a ReportClient to the support library's context interface. It hands the library the
 * client's Context, the query string built by ReportData and the shared environment config.
 */
package com.cms.plugin.permissions.common.report;

import android.content.Context;

import com.cmcm.support.ISupportContext;
import com.cmcm.support.KSupportEnv;
import com.cmcm.support.KSupportPublicBean;

final class ContextAdapter implements ISupportContext {
    private ReportClient client = null;

    ContextAdapter(ReportClient newclient) {
        super();
        this.client = newclient;
    }

    public final String getPublicData() {
        return ReportData.buildParams(this.client.context);
    }

    public final Context getApplicationContext() {
        return this.client.context;
    }

    public final Boolean isDebugMode() {
        // Debug mode is reported as off every time, whatever DebugMode says.
        return Boolean.valueOf(false);
    }

    public final KSupportEnv.Environment getEnv() {
        return ReportData.getEnvironment();
    }

    public final KSupportPublicBean getPublicBean() {
        return null;
    }
}
