/*
 * Detects whether ROM-specific permission checks deny this app, reading AppOpsManager entirely by
 * reflection. isOverlayForbidden applies only on MIUI: it uses the app-op check on V6 and later
 * and application flag bits on older versions. isPopupForbidden applies only on a listed set of
 * EMUI versions and always uses the app-op check. Both look up the app's own uid and package name
 * through its application context. Every lookup failure resolves to false, meaning not forbidden.
 */
package com.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 权限相关的工具方法
 *
 */
public final class AppOpsUtil {
    /**
     * Entries use "brand:model" form.
     */
    private static String[] AUTOSTART_FORBIDDEN_MODELS = {
            "Xiaomi:MI 3", "Xiaomi:MI 3W", "samsung:SM-G9250"
    };

    /**
     * 通过反射调用AppOpsManager.checkOp检查op 24,结果不是MODE_ALLOWED时返回true
     */
    private static boolean isOpForbidden(Context context, int uid, String packageName) {
        // Each reflective step can throw. Any failure, or an APP_OPS_SERVICE value that is not a
        // String, ends in false, so an unreadable state is reported as allowed.
        try {
            Class<?> mClassContext = Class.forName("android.content.Context");
            Field mContextField = mClassContext.getDeclaredField("APP_OPS_SERVICE");
            mContextField.setAccessible(true);
            // APP_OPS_SERVICE is static, so the argument passed to get is ignored and the
            // constant's service name is returned.
            Object mAppOps = mContextField.get(mClassContext);
            if (mAppOps instanceof String) {
                String appops = (String) mAppOps;
                Method getSystemServiceMethod = mClassContext.getMethod("getSystemService", String.class);
                Object mAppOpsManager = getSystemServiceMethod.invoke(context, appops);
                Class<?> mClassAppOpsManager = Class.forName("android.app.AppOpsManager");
                Field mAppOpsModeAllowFiled = mClassAppOpsManager.getDeclaredField("MODE_ALLOWED");
                mAppOpsModeAllowFiled.setAccessible(true);
                // MODE_ALLOWED is read at run time and the op mode is compared with it; any other
                // mode, such as ignored or errored, counts as forbidden.
                int i = mAppOpsModeAllowFiled.getInt(mClassAppOpsManager);
                Method checkOpMethod = mClassAppOpsManager.getMethod("checkOp", int.class, int.class, String.class);
                int mode = (Integer) checkOpMethod.invoke(mAppOpsManager, 24, uid, packageName);
                if (mode != i) {
                    return true;
                }
            }
            return false;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Whether MIUI forbids this app's overlay: op 24 on V6 and later, the flag bit on V5.
     *
     * @return true when forbidden; false when allowed or on other ROMs
     */
    public static boolean isOverlayForbidden(Context context) {
        // miui可以判断，其他的rom不可以判断
        if (MiuiHelper.isMiuiDetected()) {
            // Using the application context and its own package name means the check always
            // concerns this app, whatever context is passed in.
            Context applicationContext = context.getApplicationContext();
            String packageName = applicationContext.getPackageName();
            try {
                PackageInfo packageInfo =
                        applicationContext.getPackageManager().getPackageInfo(packageName, 0);
                ApplicationInfo info = packageInfo.applicationInfo;
                // V6 or later uses the app-op check with the app's uid. Older MIUI instead tests
                // one bit of ApplicationInfo.flags, choosing the bit by whether the SDK is KitKat
                // or newer, and reports forbidden when that bit is clear.
                if (MiuiHelper.isMiuiV6() || MiuiHelper.isMiuiV7OrLater()) {
                    // miui6.0及以上系统
                    int uid = info.uid;
                    return isOpForbidden(applicationContext, uid, packageName);
                } else {
                    // miui5.0及以下系统
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4(含)之后的手机
                        return (0x2000000 & info.flags) == 0;
                    } else {
                        // 4.4之前的手机
                        return (0x8000000 & info.flags) == 0;
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Reached on non-MIUI ROMs and when the app's own package cannot be found; both are
        // reported as not forbidden.
        return false;
    }

    /**
     * 仅在部分EMUI版本上检查弹出界面的权限
     *
     * @return 检查结果,其他rom为false
     */
    public static boolean isPopupForbidden(Context context) {
        // Stays false on any EMUI version outside the list and whenever a lookup throws.
        boolean isForbid = false;
        if (EmuiHelper.isEmui23()
                 || EmuiHelper.isEmui30Or31()
                 || EmuiHelper.isEmui80()
                 || EmuiHelper.isEmui4Or5()
                 || EmuiHelper.isEmui9()) {
            Context applicationContext = context.getApplicationContext();
            String packageName = applicationContext.getPackageName();
            try {
                PackageInfo packageInfo =
                        applicationContext.getPackageManager().getPackageInfo(packageName, 0);
                ApplicationInfo info = packageInfo.applicationInfo;
                int uid = info.uid;
                isForbid = isOpForbidden(applicationContext, uid, packageName);
            } catch (Exception e) {
            }
        }
        return isForbid;
    }
}
