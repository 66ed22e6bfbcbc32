/*
 * Lazily creates one process-wide wrapper around the support library's reporting client. init
 * creates the instance and registers an SdkReportSink with ReportManager. Later getInstance calls
 * return the same object whatever Context they pass. The constructor initializes the wrapped
 * client with a ContextAdapter pointing back at this instance, then asks the client to refresh its
 * public data when a host string is present.
 */
package com.cms.plugin.permissions.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.support.ISupportCallback;
import com.cmcm.support.KSupportClientWrap;
import com.cms.accessibilitysupersdk.report.ReportManager;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.util.FilesDirUtil;

import java.io.File;

public class ReportClient {
    /**
     * Package-private so ContextAdapter can read it; it is set once in the constructor.
     */
    Context context = null;
    private KSupportClientWrap client = null;
    private String lastPublicData = null;
    private ISupportCallback callback = new NoopLogCallback();

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile ReportClient instance = null;

    public static void init(Context context) {
        getInstance(context);
        ReportManager.getInstance().setListener(new SdkReportSink());
    }

    private ReportClient(Context context) {
        // If construction throws, instance stays null, so a later getInstance call tries again.
        if (context == null) {
            throw new RuntimeException("Invalid Context for SupportWrapper");
        }

        this.context = context;

        StringBuilder dstFilePath = new StringBuilder();
        dstFilePath.append(FilesDirUtil.getFilesDirPath(this.context)).append(File.separator)
                .append(ReportData.getEnvironment().getFmtDstFilePath());

        client = new KSupportClientWrap();
        client.init(new ContextAdapter(this), callback);

        String currentPublicData = HostBridge.getHostString();
        if (currentPublicData != null && !TextUtils.isEmpty(currentPublicData)) {
            // lastPublicData starts null, so on a new instance any non-empty host string triggers
            // updatePublicData.
            if (!currentPublicData.equals(lastPublicData)) {
                lastPublicData = HostBridge.getHostString();
                client.updatePublicData();
            }
        }

        client.getProductId();
    }

    public static ReportClient getInstance(Context context) {

        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false without reporting when eventId is empty; otherwise it forwards to the wrapped
     * client and returns true.
     */
    public final boolean report(String eventName, String eventId, boolean immediately) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventId)) {
            return false;
        }

        client.report(eventId, eventName, immediately);

        return true;
    }

}
