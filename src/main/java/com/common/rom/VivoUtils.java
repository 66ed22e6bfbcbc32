/*
 * Classifies vivo devices by substring tests on the lowercased ro.vivo.os.build.display.id
 * property, which is read through reflection on every call. It also looks up the installed version
 * code of the com.iqoo.secure package. The predicates overlap, so one display id can satisfy
 * several of them. isIqooSecureCompatible combines the Funtouch check with that version code
 * lookup.
 */
package com.common.rom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于Vivo的判断以及部分支持的权限的查询
 */
public final class VivoUtils {

    public static boolean isVivoOsLegacy() {
        // os_2.5 already covers os_2.5.1, so this is true for any id containing os_3, os_2.6,
        // os_2.5 or os_2.0.
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        return !TextUtils.isEmpty(osDisplay) && !TextUtils.isEmpty(osDisplay) && (osDisplay.toLowerCase().contains("os_3") || osDisplay.toLowerCase().contains("os_2.6") || osDisplay.toLowerCase().contains("os_2.5.1") || osDisplay.toLowerCase().contains("os_2.5") || osDisplay.toLowerCase().contains("os_2.0"));
    }

    public static boolean isVivoOs2Plus() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        // A broad check: any os_2, os_3 or os_4 substring passes.
        return !TextUtils.isEmpty(osDisplay) && !TextUtils.isEmpty(osDisplay) && (osDisplay.toLowerCase().contains("os_2") || osDisplay.toLowerCase().contains("os_3") || osDisplay.toLowerCase().contains("os_4"));
    }

    public static boolean isVivoOs3Plus() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_3")) || (osDisplay.toLowerCase().contains("os_4")));
    }

    public static boolean isVivoOs3OrLater() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        // True for any os_3 id, and for os_4 ids only when they do not also contain os_3.0.
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_3")) || (osDisplay.toLowerCase().contains("os_4") && !osDisplay.toLowerCase().contains("os_3.0")));
    }

    public static boolean isVivoOs25() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        // Matching os_2.5 alone gives the same result, since os_2.5.1 contains it.
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_2.5.1")) || (osDisplay.toLowerCase().contains("os_2.5")));
    }

    public static boolean isVivoOs31() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_3.1")));
    }

    public static boolean isVivoOs3()  {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_3")));
    }

    public static boolean isVivoOs4()  {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_4")));
    }

    public static boolean isVivoOs4Compatible() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        // Groups os_2.5, os_2.5.1, os_2.6 and os_4.0 together. os_3 ids and other os_4 versions
        // such as os_4.1 give false.
        return !TextUtils.isEmpty(osDisplay) && ((!TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("os_2.6")) || osDisplay.toLowerCase().contains("os_2.5.1") || osDisplay.toLowerCase().contains("os_2.5") || osDisplay.toLowerCase().contains("os_4.0"));
    }

    public static boolean isFuntouchOs() {
        String osDisplay = getSystemProperty("ro.vivo.os.build.display.id", "");
        return !TextUtils.isEmpty(osDisplay) && osDisplay.toLowerCase().contains("funtouch");
    }

    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection. Any lookup failure leaves the default value.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                IllegalArgumentException | InvocationTargetException e) {
            // falls back to the default value
        }
        return value;
    }

    /**
     * 获取vivo安全中心相关应用的versionCode, 
     * 小于0表示没有安装,com.iqoo.secure 对应的是i管家
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        // Any exception, including a package that is not installed, is swallowed and -1 is
        // returned.
        int version = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 判断是否支持
     */
    public static boolean isIqooSecureCompatible(Context context) {
        boolean compatible = false;
        // Devices that are not Funtouch always give false without querying the package manager.
        if (isFuntouchOs()) {
            int version = getPackageVersionCode(context, "com.iqoo.secure");
            // The range is chosen by digit count, so a version code whose leading digit is 3
            // passes at any width from three to six digits. For example, 31500 lands in the
            // five-digit branch and passes, while 25000 fails. A value of -1, or any value from
            // 1000000 up, also fails.
            if (version >= 100000) {
                if (300000 <= version && version < 400000) {
                    compatible = true;
                }
            } else if (version >= 10000) {
                if (30000 <= version && version < 40000) {
                    compatible = true;
                }
            } else if (version >= 1000) {
                if (3000 <= version && version < 4000) {
                    compatible = true;
                }

            } else if (version >= 100) {
                if (300 <= version && version < 400) {
                    compatible = true;
                }
            }
        }
        return compatible;
    }

}
