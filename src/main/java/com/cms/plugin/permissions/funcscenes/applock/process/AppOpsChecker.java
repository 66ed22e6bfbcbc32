/*
 * Inspects the app's own package flags and app-op state to tell whether a permission is denied or
 * allowed on MIUI builds. isAppOpDenied dispatches by MIUI version. V5 reads a bit of
 * ApplicationInfo.flags, V6 and later go through checkCurrentAppOp and the reflective checkAppOp,
 * and any other ROM yields false. isAppFlagsAllowed is a separate V5-only flag test. Each path
 * resolves the package through PermissionsApplication's context, and lookup failures map to fixed
 * booleans instead of exceptions.
 */
package com.cms.plugin.permissions.funcscenes.applock.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cms.plugin.permissions.PermissionsApplication;
import com.common.rom.MiuiHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("PublicMethodNotExposedInInterface")
public final class AppOpsChecker {

    /**
     * Bit tested on API 19 and above; older versions test 1 << 30 instead.
     */
    private static final int APP_FLAG_GET_USAGE_PACKAGE_INFO = 1 << 26;

    /**
     * True only on MIUI V5 for a non-system app whose flags contain the version-selected bit.
     * System apps, other ROMs and a failed package lookup all give false.
     */
    public static boolean isAppFlagsAllowed() {
        if (MiuiHelper.isMiuiDetected() && MiuiHelper.isMiuiV5()) {
            // SDK_INT > 18 is the same cut as the >= 19 test in isFlagDenied, though the bits
            // tested there differ.
            int flagValue =
                    Build.VERSION.SDK_INT > 18 ? APP_FLAG_GET_USAGE_PACKAGE_INFO : 1 << 30;

            Context context = PermissionsApplication.getAppContext();
            String pkgName = context.getPackageName();
            boolean result = false;
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                // A system app is reported as not allowed even when the bit is set.
                boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystemApp) {
                    result = false;
                } else {
                    result = (flagValue & appInfo.flags) != 0;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }

        return false;
    }

    /**
     * Denied means the tested bit is clear: 0x2000000 on API 19+, 0x8000000 below. This checks
     * only isMiuiV5, without isMiuiDetected, and a failed lookup falls through to false.
     */
    private static boolean isFlagDenied() {
        if (MiuiHelper.isMiuiV5()) {
            Context context = PermissionsApplication.getAppContext();
            String pkgName = context.getPackageName();
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                if (Build.VERSION.SDK_INT >= 19) {
                    return (appInfo.flags & 0x2000000) == 0;
                } else {
                    return (appInfo.flags & 0x8000000) == 0;
                }
            } catch (PackageManager.NameNotFoundException e) {
                /* IGNORE */
            }
        }

        return false;
    }

    @SuppressWarnings("ConstantConditions")
    private static boolean checkCurrentAppOp() {
        // Starts as denied, so any failure caught below, including a null package info, reports
        // denied.
        boolean isAppOpDenied = true;
        Context context = PermissionsApplication.getAppContext();
        String pkgName = context.getPackageName();
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            isAppOpDenied = checkAppOp(context, appInfo.uid, pkgName);
        } catch (Throwable t) {
            isAppOpDenied = true;
        }

        return isAppOpDenied;
    }

    // Checks app op 24 through reflection; true when its mode differs from MODE_ALLOWED.
    private static boolean checkAppOp(Context context, int uid, String pkgName) {
        // Reads Context.APP_OPS_SERVICE and AppOpsManager.MODE_ALLOWED reflectively. Both are
        // static fields, so the object passed to get is ignored.
        try {
            Class<?> contextClass = Class.forName("android.content.Context");
            Field appOpsServiceField = contextClass.getDeclaredField("APP_OPS_SERVICE");
            appOpsServiceField.setAccessible(true);
            Object appOpsService = appOpsServiceField.get(contextClass);
            // If the field is not a String, the method falls through to false.
            if (appOpsService instanceof String) {
                Method contextGetSystemService = contextClass.getMethod("getSystemService", String.class);
                Object appOpsManagerService = contextGetSystemService.invoke(context, appOpsService);
                Class<?> appOpsManagerClass = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = appOpsManagerClass.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                int modeAllowedValue = modeAllowedField.getInt(appOpsManagerClass);
                Method opMethod = appOpsManagerClass.getMethod("checkOp", int.class, int.class, String.class);
                // An exception thrown by checkOp arrives wrapped by invoke and, like any other
                // reflection failure, is swallowed. That gives false (not denied), the opposite of
                // checkCurrentAppOp's fallback.
                int result = (Integer) opMethod.invoke(appOpsManagerService, 24, uid, pkgName);
                return result != modeAllowedValue;
            }
        } catch (Exception e) {

        }

        return false;
    }


    @SuppressWarnings("SimplifiableIfStatement")
    public static boolean isAppOpDenied() {

        if (MiuiHelper.isMiuiDetected()) {
            if (MiuiHelper.isMiuiV5()) {
                return isFlagDenied();
            } else if (MiuiHelper.isMiuiV6() || MiuiHelper.isMiuiV7OrLater()) {
                return checkCurrentAppOp();
            }
        }

        return false;
    }

}
