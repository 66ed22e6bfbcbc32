/*
 * Static helpers that launch an activity without letting a failure crash the caller, check whether
 * an intent has a matching activity, convert a fixed dialog width to pixels, and stamp the current
 * time as the notification start time. No state is kept between calls; getDialogWidth reads the
 * application context from PermissionsApplication.
 */
package com.cms.plugin.permissions.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.settings.NotificationSettings;

import java.util.List;

public final class ActivityUtils {

    /**
     * Returns false instead of throwing when no activity matches or the launch fails with any
     * other exception; the stack trace is printed in both cases.
     */
    public static boolean startActivitySafely(final Context context,
                                              final Intent intent) {
        boolean status = true;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            status = false;
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
        }
        return status;
    }

    public static int getDialogWidth() {
        Context context = PermissionsApplication.getAppContext();
        float f = context.getResources().getDisplayMetrics().density;
        // Converts 200 density-independent pixels to pixels, rounded to nearest: at density 1.5,
        // 200 * 1.5 + 0.5 = 300.5, which the cast truncates to 300.
        return (int) (200.0F * f + 0.5F);
    }

    public static boolean canResolveIntent(final Context context,
                                           final Intent intent) {
        if (intent == null || context == null) {
            return false;
        }
        PackageManager mPackageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones an
        // implicit startActivity can reach; a null or empty result gives false.
        List<ResolveInfo> lsResolveInfo = mPackageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        return lsResolveInfo != null && lsResolveInfo.size() > 0;
    }

    public static void recordNotificationStart() {
        long startTime = System.currentTimeMillis();
        // getInstance creates the settings singleton if needed; the static setter then writes the
        // timestamp through HostBridge.
        NotificationSettings.getInstance();
        NotificationSettings.setNotificationStartTime(startTime);
    }

}
