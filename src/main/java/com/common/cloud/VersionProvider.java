/*
 * Keeps one shared instance that holds the application context and a CloudConfigReader, and reads
 * a version string from a fixed cloud config section and key. The result is null whenever the
 * provider gives no answer or the lookup fails.
 */
package com.common.cloud;

import android.content.Context;

public class VersionProvider {

    private CloudConfigReader cloudConfig;
    private Context context;
    private static volatile VersionProvider instance;

    /**
     * Double-checked locking on the volatile field builds the instance once, so only the first
     * caller's context is used and later contexts are ignored.
     */
    public static VersionProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (VersionProvider.class) {
                if (instance == null) {
                    instance = new VersionProvider(context);
                }
            }
        }
        return instance;
    }

    private VersionProvider(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.cloudConfig = new CloudConfigReader(this.context);
    }

    public final String getVersion() {
        return this.cloudConfig.getConfig("sec_miuiv8_setver_use_popup_window", "miuiv8_version");
    }
}
