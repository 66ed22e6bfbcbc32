package com.cms.accessibilitysupersdk.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.cms.accessibilitysupersdk.report.ReportManager;
import com.cms.plugin.permissions.feature.FeatureTracker;

public class AccessibilityHelper {
    static {
        AccessibilityHelper.class.getSimpleName();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return PermissionChecker.isAccessibilityAllowed(context);
    }

    /**
     * Matches by substring, so any serviceName contained in the list counts as enabled. An empty
     * serviceName falls back to the package name, and any exception gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context, String serviceName) {
        try {
            String packageName = context.getPackageName();
            String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (TextUtils.isEmpty(serviceName)) {
                serviceName = packageName;
            }
            return flat != null && flat.contains(serviceName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every flag call here goes through the sink; with no sink, queries return false and updates
     * are dropped.
     */
    public static boolean isSuperSdkEnabled() {
        return ReportManager.getInstance().queryFlag(1, null);
    }

    public static void setSuperSdkEnabled(boolean enabled) {
        ReportManager.getInstance().setFlag(1, enabled, null);
    }

    /**
     * Sets flag 2 first, then sends stat type 22 with the same value.
     */
    public static void reportSwitchState(boolean turnOver) {
        ReportManager.getInstance().setFlag(2, turnOver, null);
        sendStat(turnOver, 22);
    }

    public static void setProtectFlag(boolean protectable) {
        ReportManager.getInstance().setFlag(3, protectable, null);
    }

    public static boolean isObjectFlagSet(Object obj) {
        return ReportManager.getInstance().queryFlag(4, obj);
    }

    public static void setObjectFlag(Object obj) {
        ReportManager.getInstance().setFlag(4, true, obj);
    }

    /**
     * Packs the value and type into an Intent as extras "stat" and "typeID", passed as the flag
     * object under key 5.
     */
    public static void sendStat(boolean stat, int typeId) {
        Intent statIntent = new Intent();
        statIntent.putExtra("stat", stat);
        statIntent.putExtra("typeID", typeId);
        ReportManager.getInstance().setFlag(5, stat, statIntent);
    }

    /**
     * With no sink this returns false, not defaultValue; the default only reaches the sink inside
     * the Intent.
     */
    public static boolean getStatFlag(int typeId, boolean defaultValue) {
        Intent statIntent = new Intent();
        statIntent.putExtra("typeID", typeId);
        statIntent.putExtra("defaultValue", defaultValue);
        return ReportManager.getInstance().queryFlag(5, statIntent);
    }

    /**
     * False whenever FeatureTracker reports it is not available.
     */
    public static boolean isPluginPermissionGranted() {
        FeatureTracker.getInstance();
        if (FeatureTracker.isAvailable()) {
            return FeatureTracker.getInstance().isEnabled(8);
        }
        return false;
    }
}
