/*
 * Classifies a device's vivo ROM and the installed com.iqoo.secure app, and builds intents for
 * vivo settings screens. ROM checks read ro.vivo.os.build.display.id through getSystemProperty,
 * lower-case it and look for substrings such as "os_2.5" or "funtouch". An empty or unreadable
 * property makes every such check false. The isIqooSecureVersion*(Context) checks first require
 * isFuntouchOs, then compare the package's versionCode against ranges keyed to its leading digit.
 * getPermissionManagerIntent combines these to pick a target activity and returns null unless it
 * resolves; the short wrappers at the end expose chosen checks under feature names.
 */
package com.cms.accessibilitysupersdk.romcheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cms.plugin.permissions.PermissionsApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class VivoRomUtils {
    /**
     * 是否是 V2和V3
     */
    public static boolean isVivoOs2Or3() {
        // An empty id, which includes the default returned when the property cannot be read,
        // yields false. Otherwise the lower-cased id is searched anywhere for "os_2" or "os_3",
        // e.g. "Funtouch OS_3.0" becomes "funtouch os_3.0" and gives true.
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                if (displayId.toLowerCase().contains("os_2") || displayId.toLowerCase().contains("os_3")) {
                    return true;
                }
                return false;
            }
            return false;
        }

        return false;
    }
	
	/**
     * 是否是 V3.0
     */
    public static boolean isVivoOs30() {
        // Only the substring "os_3.0" counts, so an id with "os_3.1" gives false here but true in
        // isVivoOs3.
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                if (displayId.toLowerCase().contains("os_3.0") ) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否是 V3
     */
    public static boolean isVivoOs3() {
        // Any id containing "os_3" matches, which covers every 3.x id.
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                if (displayId.toLowerCase().contains("os_3")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否是 V4
     */
    public static boolean isVivoOs4() {
        // Any id containing "os_4" matches, which covers every 4.x id.
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                if (displayId.toLowerCase().contains("os_4")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 判断 iqooSecure 版本是否大于等于4.0
     */
    public static boolean isIqooSecureVersion4OrLater() {
        // Uses the application-wide Context from PermissionsApplication and reads only the first
        // character of versionName: "4.1.0" gives 4, so true. A missing package gives "", so
        // false. A non-digit first character makes Integer.parseInt throw NumberFormatException,
        // which is not caught here.
        String iqooSecureVersionName = getIqooSecureVersionName(PermissionsApplication.getAppContext());
        if (!TextUtils.isEmpty(iqooSecureVersionName)) {
            String substring = iqooSecureVersionName.substring(0, 1);
            if (!TextUtils.isEmpty(substring)) {
                int intValue = Integer.parseInt(substring);

                return intValue >= 4;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns "" when com.iqoo.secure is not installed; the NameNotFoundException is printed and
     * swallowed. Callers test the result with TextUtils.isEmpty.
     */
    private static String getIqooSecureVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();

        String packageName = "com.iqoo.secure";

        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    /**
     * 判断是否是2.5--2.6
     */
    public static boolean isVivoOs25To26() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                // An id with "os_2.5.1" is already caught by the "os_2.5" test; ids such as
                // "os_2.0" or "os_2.7" give false.
                if (displayId.toLowerCase().contains("os_2.6")
                        || displayId.toLowerCase().contains("os_2.5.1")
                        || displayId.toLowerCase().contains("os_2.5")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }


    /**
     * 判断是 1.0--1.1
     */
    public static boolean isVivoOs10Or11() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                // Matches only the 1.0 and 1.1 substrings; "os_1.2" gives false.
                if (displayId.toLowerCase().contains("os_1.0") || displayId.toLowerCase().contains("os_1.1")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否小于等于Vivo 3.0版本
     */
    public static boolean isVivoOsAtMost3() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                // Only the listed versions count: an id with "os_2.1" or "os_4" gives false, while
                // "os_3.5" gives true because "os_3" is a substring test.
                if (displayId.toLowerCase().contains("os_3")
                        || displayId.toLowerCase().contains("os_2.6")
                        || displayId.toLowerCase().contains("os_2.5.1")
                        || displayId.toLowerCase().contains("os_2.5")
                        || displayId.toLowerCase().contains("os_2.0")
                        || displayId.toLowerCase().contains("os_1.1")
                        || displayId.toLowerCase().contains("os_1.0")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;

    }

    public static boolean isVivoOs25To3() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                // Tests the same substrings as isVivoOs25To3Variant, so the two always agree.
                if (displayId.toLowerCase().contains("os_3")
                        || displayId.toLowerCase().contains("os_2.6")
                        || displayId.toLowerCase().contains("os_2.5.1")
                        || displayId.toLowerCase().contains("os_2.5")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public static boolean isVivoOs20To3() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                // Like isVivoOs25To3 but also accepts "os_2.0"; supportsAutoSetupGuide relies on
                // this range.
                if (displayId.toLowerCase().contains("os_3")
                        || displayId.toLowerCase().contains("os_2.6")
                        || displayId.toLowerCase().contains("os_2.5.1")
                        || displayId.toLowerCase().contains("os_2.5")|| displayId.toLowerCase().contains("os_2.0")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }


    public static boolean isVivoOs10To20() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                // Accepts 1.0, 1.1 and 2.0, so an id with "os_2.0" satisfies both this check and
                // isVivoOs20To3.
                if (displayId.toLowerCase().contains("os_1.1")
                        || displayId.toLowerCase().contains("os_1.0")
                        || displayId.toLowerCase().contains("os_2.0")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }


    public static boolean isVivoOs25To3Variant() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            if (!TextUtils.isEmpty(displayId)) {
                if (displayId.toLowerCase().contains("os_3")
                        || displayId.toLowerCase().contains("os_2.6")
                        || displayId.toLowerCase().contains("os_2.5.1")
                        || displayId.toLowerCase().contains("os_2.5")) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;

    }

    public static boolean isVivoOs25To26Variant() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            // Gives the same result as isVivoOs25To26 but with a single emptiness test.
            if (displayId.toLowerCase().contains("os_2.6")
                    || displayId.toLowerCase().contains("os_2.5.1")
                    || displayId.toLowerCase().contains("os_2.5")) {
                return true;
            }
            return false;
        }

        return false;
    }

    public static boolean isFuntouchOs() {
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", "");
        if (!TextUtils.isEmpty(displayId)) {
            // Lower-casing lets "Funtouch" or "FUNTOUCH" match; every versionCode check and the
            // toast are gated on this.
            if (!TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("funtouch")) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * 获取系统属性 反射
     *
     * @param key        属性键
     * @param defaultVal 默认值
     * @return String - 属性值
     */
    private static String getSystemProperty(String key, String defaultVal) {
        // Calls the static android.os.SystemProperties.get(key, def) by reflection, so the first
        // invoke argument is not used as a receiver. Any reflection failure leaves defaultVal,
        // which is "" for every caller here.
        String value = defaultVal;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method m = clazz.getMethod("get", String.class, String.class);
            value = (String) m.invoke(clazz, key, defaultVal);
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | IllegalArgumentException
                | InvocationTargetException ignored) {
        }
        return value;
    }

    /**
     * Returns the first target that resolves, or null. With iQOO Secure 4.x it prefers
     * PurviewTabActivity and falls back to the per-app SoftPermissionDetailActivity, passing this
     * package as "packagename". Otherwise 5.x goes to the per-app page, 2.x to MainGuideActivity,
     * and everything else, including a missing package, to MainActivity.
     */
    public static Intent getPermissionManagerIntent(Context context) {
        Intent intent = new Intent();

        if (isIqooSecureVersion4x(context)) {
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity");
            if(!isIntentResolvable(context, intent)){
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                intent.putExtra("packagename", context.getPackageName());
            }
            // If neither 4.x target resolves, null is returned without trying the later branches.
            return !isIntentResolvable(context, intent) ? null : intent;
        }

        boolean isFunT;
        //如果确认是Funtouch系统的话，那么根据IqooSecure的版本号做一次验证
        if (isFuntouchOs()) {
            int packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");

            // The versionCode is bucketed by digit count so its leading digit decides: 512345 lies
            // in [500000, 600000), so 5.x; 5210 lies in [5000, 6000), so 5.x; 4999 gives false. A
            // missing package yields -1 and falls through to false.
            if (packageVersionCode >= 100000) {
                isFunT = (500000 <= packageVersionCode) && (packageVersionCode < 600000);
            } else if (packageVersionCode >= 10000) {
                isFunT = (50000 <= packageVersionCode) && (packageVersionCode < 60000);
            } else if (packageVersionCode >= 1000) {
                isFunT = (5000 <= packageVersionCode) && (packageVersionCode < 6000);
            } else if (packageVersionCode >= 100) {
                isFunT = (500 <= packageVersionCode) && (packageVersionCode < 600);
            } else {
                isFunT = false;
            }
        } else {
            isFunT = false;
        }

        if (isFunT) {
            // iqooSecure 5.x: 跳转到本应用的软件权限详情页
            intent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            intent.putExtra("packagename", context.getPackageName());

        } else if (isIqooSecureVersion2x(context)) {
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity");
        } else {
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        }

        return !isIntentResolvable(context, intent) ? null : intent;
    }

    public static int getPackageVersionCode(Context context, String packageName) {
        // -1 marks a missing or unreadable package, because any exception leaves it unchanged;
        // every range test in this class rejects it.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }

        return versionCode;
    }

    /**
     * 判断 iqooSecure 版本是否是4.x
     */
    public static boolean isIqooSecureVersion4x(Context context) {
        // Uses the same digit-count bucketing as getPermissionManagerIntent, but for leading digit
        // 4: 41200 lies in [40000, 50000), so true; 5100 gives false.
        int packageVersionCode;
        boolean isFunT;
        if (isFuntouchOs()) {
            packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");
            if (packageVersionCode >= 100000) {
                isFunT = (400000 <= packageVersionCode) && (packageVersionCode < 500000);
            } else if (packageVersionCode >= 10000) {
                isFunT = (40000 <= packageVersionCode) && (packageVersionCode < 50000);
            } else if (packageVersionCode >= 1000) {
                isFunT = (4000 <= packageVersionCode) && (packageVersionCode < 5000);
            } else if (packageVersionCode >= 100) {
                isFunT = (400 <= packageVersionCode) && (packageVersionCode < 500);
            } else {
                isFunT = false;
            }
        } else {
            isFunT = false;
        }
        return isFunT;
    }

    public static boolean isIqooSecureVersion3To4(Context context) {
        int packageVersionCode;
        boolean isFunT;
        if (isFuntouchOs()) {
            packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");
            if (packageVersionCode >= 100000) {
                // Covers leading digits 3 and 4, with 5 excluded: 3450 and 49999 give true, 500000
                // gives false.
                isFunT = (300000 <= packageVersionCode) && (packageVersionCode < 500000);
            } else if (packageVersionCode >= 10000) {
                isFunT = (30000 <= packageVersionCode) && (packageVersionCode < 50000);
            } else if (packageVersionCode >= 1000) {
                isFunT = (3000 <= packageVersionCode) && (packageVersionCode < 5000);
            } else if (packageVersionCode >= 100) {
                isFunT = (300 <= packageVersionCode) && (packageVersionCode < 500);
            } else {
                isFunT = false;
            }
        } else {
            isFunT = false;
        }

        return isFunT;
    }

    public static boolean isIqooSecureVersion2To4(Context context) {

        int packageVersionCode;
        boolean isFunT;
        if (isFuntouchOs()) {
            packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");
            if (packageVersionCode >= 100000) {
                // Covers leading digits 2 through 4 at every bucket size: 2100 and 450000 give
                // true, 1999 and 5000 give false.
                isFunT = (200000 <= packageVersionCode) && (packageVersionCode < 500000);
            } else if (packageVersionCode >= 10000) {
                isFunT = (20000 <= packageVersionCode) && (packageVersionCode < 50000);
            } else if (packageVersionCode >= 1000) {
                isFunT = (2000 <= packageVersionCode) && (packageVersionCode < 5000);
            } else if (packageVersionCode >= 100) {
                isFunT = (200 <= packageVersionCode) && (packageVersionCode < 500);
            } else {
                isFunT = false;
            }
        } else {
            isFunT = false;
        }

        return isFunT;
    }

    public static boolean isIqooSecureVersion2To3(Context context) {
        int packageVersionCode;
        boolean isFunT;
        if (isFuntouchOs()) {
            packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");
            // Only 3- and 4-digit codes are bucketed: 2000–3999 or 200–399 give true, and any code
            // of 10000 or more gives false, e.g. 25000.
            if (packageVersionCode >= 1000) {
                isFunT = (2000 <= packageVersionCode) && (packageVersionCode < 4000);
            } else if (packageVersionCode >= 100) {
                isFunT = (200 <= packageVersionCode) && (packageVersionCode < 400);
            } else {
                isFunT = false;
            }
        } else {
            isFunT = false;
        }

        return isFunT;
    }

    public static boolean isIqooSecureVersion3x(Context context) {
        int packageVersionCode;
        boolean isFunT;
        if (isFuntouchOs()) {
            packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");
            // No bucketing: only codes 3000–3999 give true, so 300 or 30000 gives false.
            isFunT = (3000 <= packageVersionCode) && (packageVersionCode< 4000);
        } else {
            isFunT = false;
        }
        return isFunT;
    }

    public static boolean isIqooSecureVersion2x(Context context) {
        int packageVersionCode;
        boolean isFunT;
        if (isFuntouchOs()) {
            packageVersionCode = getPackageVersionCode(context, "com.iqoo.secure");
            // Only 3- and 4-digit codes with leading digit 2 give true; codes of 5 or more digits
            // give false.
            if (packageVersionCode >= 1000) {
                isFunT = (2000 <= packageVersionCode )&& (packageVersionCode < 3000);
            } else if (packageVersionCode >= 100) {
                isFunT = (200 <= packageVersionCode )&& (packageVersionCode < 300);
            } else {
                isFunT = false;
            }
        } else {
            isFunT = false;
        }

        return isFunT;
    }

    public static Intent getExcessivePowerIntent(Context context) {
        Intent mIntent = new Intent();
        mIntent.setClassName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
        // Returns null when this activity does not resolve on the device.
        return !isIntentResolvable(context, mIntent) ? null : mIntent;
    }

    private static boolean isIntentResolvable(Context context, Intent i) {
        // True when the package manager lists at least one activity for the intent with
        // MATCH_DEFAULT_ONLY.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    public static void showToastOnMainThread(Context context) {
        // Runs only on Funtouch ROMs. The ToastRunnable is posted to the main Looper, so the Toast
        // is built on a thread with a Looper whatever thread calls this. Exceptions from creating
        // the Handler or posting are logged, not rethrown.
        if (isFuntouchOs()) {
            try {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new ToastRunnable(context));
            } catch (Exception e) {
                Log.e("AAAA", String.valueOf(e));
            }
        }

    }

    /** Funtouch OS, the ROM the vivo guides are written for. */
    public static boolean isMatchedRom() {
        return isFuntouchOs();
    }

    /** iQOO Secure 4 or later asks for the background pop-up permission. */
    public static boolean supportsPermissionPopup() {
        return isIqooSecureVersion4OrLater();
    }

    /** The vivo OS range where the auto setup guide runs. */
    public static boolean supportsAutoSetupGuide() {
        return isVivoOs20To3();
    }

    /** The permission manager page of this ROM can be opened. */
    public static boolean isVivoPermissionReady(Context context) {
        // Builds the intent and runs its resolution queries on every call.
        return getPermissionManagerIntent(context) != null;
    }

    public static boolean usePrimaryHighPowerHelp(Context context) {
        // The 2.x range of isIqooSecureVersion2x never overlaps the 3.x–4.x range of
        // isIqooSecureVersion3To4, so at most one of the two help choices is true.
        return isIqooSecureVersion2x(context);
    }

    public static boolean useSecondaryHighPowerHelp(Context context) {
        // Leading digits 3 or 4 of the versionCode select this help; 2.x devices get
        // usePrimaryHighPowerHelp instead.
        return isIqooSecureVersion3To4(context);
    }
}
