// Stand-in for the stats library's client (the library is not to be had): it takes the reports
// and logs them instead of uploading them.
package com.cmcm.support;

import android.util.Log;

public class KSupportClientWrap {
    private ISupportContext context;
    private ISupportCallback callback;
    private String publicData;

    public void init(ISupportContext context, ISupportCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void updatePublicData() {
        publicData = context.getPublicData();
    }

    public String getProductId() {
        return context.getEnv().getClientPrefix();
    }

    public void report(String eventId, String eventName, boolean immediately) {
        String line = context.getEnv().getClientPrefix() + eventId + " " + eventName
                + (publicData != null ? " " + publicData : "") + (immediately ? " (now)" : "");
        Log.i("KSupport", line);
        callback.onPrintLog(line);
    }
}
