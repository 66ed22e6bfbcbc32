/*
 * Decides whether the app can read usage statistics and whether the user should be sent to the
 * usage-access settings page. checkUsageStats picks one probe per device. Devices that pass the
 * brand check, or are classified as class 2, get a direct usage query; all others get the AppOps
 * mode for GET_USAGE_STATS. hasUsageStatsPermission requires that probe to pass and then runs a
 * yearly query over a very wide range. Static fields cache the settings-page lookup, the device
 * class and the last successful query.
 */
package com.cms.plugin.permissions.common.util;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.SystemClock;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.RuntimeCheck;
import com.cms.plugin.permissions.funcscenes.applock.AppLockSettings;
import com.common.utils.SamsungDeviceUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

public final class UsageStatsUtil {

    private static boolean isLollipopOrAbove() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 0 means not checked yet, 1 means a usage-access settings activity exists, and 2 means none
     * was found.
     */
    private static int usageAccessState = 0;
    /**
     * Set after a successful recent-window query, so a later empty result is rechecked over the
     * full range before access is reported as lost.
     */
    private static boolean cachedUsageGranted = false;

    /**
     * 系统提供使用情况访问设置页，且尚未获得使用情况权限时返回true
     */
    public static boolean needsUsageAccess() {
        // Both checks run before they are combined, so the settings lookup runs on every release.
        boolean lollipop = isLollipopOrAbove();
        boolean settingsAvailable = checkUsageAccessSettings(PermissionsApplication.getAppContext());
        if (lollipop && settingsAvailable) {
            return !hasUsageStatsPermission();
        }

        return false;
    }

    public static boolean hasUsageStatsPermission() {
        if (!checkUsageStats(PermissionsApplication.getAppContext())) {
            return false;
        }

        Context context = PermissionsApplication.getAppContext();
        boolean supported = false;

        if (isLollipopOrAbove()) {
            long endTime = System.currentTimeMillis();
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
            // Calendar months are zero-based, so these bounds are February 1 of 1970 and of 2100
            // in the default time zone, wide enough to cover any recorded usage.
            GregorianCalendar cal = new GregorianCalendar(1970, 1, 1);
            long startTime = cal.getTimeInMillis();
            cal = new GregorianCalendar(2100, 1, 1);
            long endTimeMax = cal.getTimeInMillis();

            // Check for UsageStats permission
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime, endTimeMax);
            // The list is compared by reference with the shared empty list, so any other list
            // object counts as access.
            if (stats != null && stats != Collections.EMPTY_LIST) {
                supported = true;
            }
        }

        return supported;
    }

    public static boolean checkUsageAccessSettings(Context context) {
        // A positive or negative lookup is cached for the life of the process; an exception is not
        // cached, so the next call queries again.
        if (0 != usageAccessState) {
            return 1 == usageAccessState;
        }

        try {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!list.isEmpty()) {
                usageAccessState = 1;
                return true;
            } else {
                usageAccessState = 2;
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 0 means unclassified, 1 uses the AppOps probe and 2 uses the direct query probe; a non-zero
     * value from AppLockSettings can replace it.
     */
    private static int deviceClass = 0;
    /**
     * Lower-case model codes that are classified as class 2 when compared with the lower-cased
     * Build.MODEL.
     */
    private static final HashSet unsupportedModels = new HashSet(Arrays.asList(
            "e2303", "e2306",
            "e2353",
            "e2312",
            "e2333",
            "e2363"
    ));

    public static boolean checkUsageStats(Context applicationContext) {
        boolean result = false;
        if (applicationContext != null && isLollipopOrAbove()) {
            boolean useQueryUsageStats = false;

            // Devices that pass the brand check always take the query probe and never read or
            // change deviceClass.
            if (SamsungDeviceUtils.isSamsungBrand()) {
                useQueryUsageStats = true;
            } else if (0 == deviceClass) {
                String model = Build.MODEL;
                model = model.toLowerCase();
                deviceClass = unsupportedModels.contains(model) ? 2 : 1;
                useQueryUsageStats = 2 == deviceClass;
            } else {
                if (!RuntimeCheck.isDefendService()) {
                    int curproblem = AppLockSettings.getInstance().getProblemDevices();
                    if (0 != curproblem) {
                        deviceClass = curproblem;
                    }
                }
                useQueryUsageStats = 2 == deviceClass;
            }

            if (useQueryUsageStats) {
                long cur = System.currentTimeMillis();
                UsageStatsManager usageStatsManager = (UsageStatsManager) applicationContext.getSystemService("usagestats");
                // The window starts at now minus uptime; for example, now 1,000,000 with uptime
                // 200,000 starts at 800,000. Uptime excludes deep sleep, so the start can fall
                // after boot.
                List<UsageStats> usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, cur - SystemClock.uptimeMillis(), cur);
                result = null != usageStats && usageStats != Collections.EMPTY_LIST;

                if (result) {
                    cachedUsageGranted = true;
                } else if (cachedUsageGranted) {
                    GregorianCalendar cal = new GregorianCalendar(1970, 1, 1);
                    long startTime = cal.getTimeInMillis();
                    cal = new GregorianCalendar(2100, 1, 1);
                    long endTimeMax = cal.getTimeInMillis();
                    List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime, endTimeMax);
                    result = null != stats && stats != Collections.EMPTY_LIST;

                    if (!result) {
                        cachedUsageGranted = false;
                    }
                }
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) applicationContext.getSystemService("appops");
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), applicationContext.getPackageName());
                // Only MODE_ALLOWED counts; the default mode and every other mode read as no
                // access.
                result = mode == AppOpsManager.MODE_ALLOWED;
            }
        }
        return result;
    }
}
