package com.cms.plugin.permissions;

import android.app.Application;
import android.content.Context;

import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.RuntimeCheck;
import com.cms.plugin.permissions.common.report.ReportClient;

/**
 * The plug-in's Application: keeps the application context that the plug-in's classes read
 * through getAppContext(), and runs the start-up calls.
 */
public class PermissionsApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        String process = getProcessName();
        RuntimeCheck.init(process != null ? process : getPackageName());
        ReportClient.init(appContext);
        HostBridge.initHost(appContext);
    }
}
