/*
 * Queries, through reflection, the AppOpsManager mode of operation 24 for the calling app's own
 * uid and package; on MIUI before V6 it reads a bit of ApplicationInfo.flags instead. checkAppOp
 * is the shared step: it reads the service-name constant from Context, fetches that service, reads
 * MODE_ALLOWED and calls checkOp. It returns true only when the mode differs from MODE_ALLOWED.
 * isPopupPermissionGranted serves MIUI and checkAppOpOnCustomRom serves the listed EMUI versions.
 * Both return false on other ROMs or when the package lookup fails.
 */
package com.cms.accessibilitysupersdk.romcheck;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class AppOpsChecker {
    static {
        String[] devices = {"Xiaomi:MI 3", "Xiaomi:MI 3W", "samsung:SM-G9250"};
    }

    /**
     * Any exception is swallowed and reported as false, including a failed reflective lookup or a
     * SecurityException thrown inside checkOp. A service-name constant that is not a String also
     * gives false.
     */
    private static boolean checkAppOp(Context context, int uid, String pkg) {
        try {

            Class<?> contextCls = Class.forName("android.content.Context");

            Field field = contextCls.getDeclaredField("APP_OPS_SERVICE");
            field.setAccessible(true);
            // APP_OPS_SERVICE is static, so the argument passed to get is ignored.
            Object obj = field.get(contextCls);
            if (!(obj instanceof String)) {
                return false;
            }
            String appOpsSvrName = (String) obj;
            Method method = contextCls.getMethod("getSystemService", String.class);
            Object object1 = method.invoke(context, appOpsSvrName);

            Class<?> appOpsMgrCls = Class.forName("android.app.AppOpsManager");

            Field field1 = appOpsMgrCls.getDeclaredField("MODE_ALLOWED");
            field1.setAccessible(true);
            int modeAllowed = (int) field1.getInt(appOpsMgrCls);

            Method method1 = appOpsMgrCls.getMethod("checkOp", int.class, int.class, String.class);
            // op 24 is OP_SYSTEM_ALERT_WINDOW
            int mod = (int) method1.invoke(object1, 24, Integer.valueOf(uid), pkg);
            boolean isGranted = modeAllowed == mod;
            // Example: a mode equal to MODE_ALLOWED returns false, and any other mode returns
            // true.
            return !isGranted;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isPopupPermissionGranted(Context context) {
        if (MiuiHelper.isMiuiDetected()) {
            ApplicationInfo applicationInfo = null;
            // The application context is used so the package name and uid are the app's own.
            context = context.getApplicationContext();
            String pkg = context.getPackageName();
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkg, 0);
                applicationInfo = pkgInfo.applicationInfo;

                if (MiuiHelper.isMiuiV6() || MiuiHelper.isMiuiV7OrLater()) {
                    return checkAppOp(context, applicationInfo.uid, pkg);
                } else {
                    // MIUI before V6 skips the op check and tests one bit of flags, a different
                    // bit from KITKAT on than before it; true means that bit is clear.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return !((applicationInfo.flags & 0x2000000) != 0);
                    } else {
                        return !((applicationInfo.flags & (1 << 27)) != 0);
                    }
                }

            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return false;
    }

    public static boolean checkAppOpOnCustomRom(Context context) {
        boolean isGranted = false;
        // Only these EMUI versions are queried; on any other ROM the result stays false.
        if (EmuiHelper.isEmui23() || EmuiHelper.isEmui30Or31() || EmuiHelper.isEmui4Or5()||EmuiHelper.isEmui9()) {
            context = context.getApplicationContext();
            String pkg = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo;
            try {
                PackageInfo pkgInfo = packageManager.getPackageInfo(pkg, 0);
                applicationInfo = pkgInfo.applicationInfo;
                isGranted = checkAppOp(context, applicationInfo.uid, pkg);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return isGranted;
    }

}
