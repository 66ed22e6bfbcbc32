/*
 * Detects OPPO devices and ColorOS versions from system properties read once at class load, then
 * builds intents for vendor permission, floating window, notification and app permission screens.
 * Most intent builders pick a component by version. Several probe alternatives with
 * canResolveIntent, keeping the first that resolves or falling back to stock Settings actions.
 * getBuildNumber extracts a numeric value from the build display id.
 */
package com.common.rom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.common.utils.SystemProperties;
import com.common.utils.StringPrefixUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于ColorOs的部分权限的检查以及权限页面跳转
 */
public final class ColorOsPermissions {
    /**
     * Each property defaults to UNKNOWN when unset, which matches none of the prefixes tested in
     * this class.
     */
    private static final String colorOsVersion = SystemProperties.get("ro.build.version.opporom", "UNKNOWN");
    private static final String buildDisplayId = SystemProperties.get("ro.build.display.id", "UNKNOWN");
    private static final String productDevice = SystemProperties.get("ro.product.device", "UNKNOWN");
    /**
     * The pattern also matches the empty string, which is why getBuildNumber pairs it with a
     * length check of six.
     */
    private static Pattern numericPattern = Pattern.compile("[0-9]*");

    public static boolean isOppo() {
        return Build.BRAND.toLowerCase().contains("oppo");
    }

    public static boolean isR7Device() {
        return StringPrefixUtils.startsWithIgnoreCase(productDevice, "R7");
    }

    public static boolean isColorOs3() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v3");
    }

    public static boolean isColorOs3Family() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v3") || isColorOs5();
    }

    public static boolean isColorOs5() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v5");
    }

    public static boolean isColorOs3Minor() {
        return !StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v3.0") &&
                StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v3");
    }

    public static boolean isColorOs() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v");
    }

    public static boolean isColorOs2Family() {
        return isColorOs2() || isColorOs21();
    }

    public static boolean isColorOs2() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v2");
    }

    private static boolean isColorOs21() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v2.1");
    }

    public static boolean isColorOs205() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v2.0.5");
    }

    public static boolean isColorOs21Or3() {
        return StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v2.1") || StringPrefixUtils.startsWithIgnoreCase(colorOsVersion, "v3");
    }

    /**
     * Returns null rather than an intent that no installed activity can handle.
     */
    public static Intent getPermissionSettingsIntent(Context context) {
        Intent intent = buildPermissionTopIntent(context);
        if (!ColorOsPermissions.canResolveIntent(context, intent)) {
            intent = null;
        }
        return intent;
    }

    public static Intent buildPermissionTopIntent(Context context) {
        Intent intent = new Intent();
        // v2.1 is tested first, and minor v3 and v5 are tested before plain v3, so each later
        // branch only sees the remaining versions. Anything unmatched, including an UNKNOWN
        // version, gets the com.oppo.safe component.
        if (isColorOs21()) {
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity");
        } else if (isColorOs3Minor() || isColorOs5()) {
            intent.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
        } else if (isColorOs3()) {
            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
            // Three floating window components are tried in turn. If none resolves, the last one
            // is still returned, so callers that need a usable intent must check it, as
            // getPermissionSettingsIntent does.
            if (!ColorOsPermissions.canResolveIntent(context, intent)) {
                intent.setClassName("com.color.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
            }
            if (!ColorOsPermissions.canResolveIntent(context, intent)) {
                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
            }
        } else {
            intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity");
        }
        return intent;
    }

    public static Intent getNotificationCenterIntent(Context context) {
        Intent intent = new Intent();
        // ColorOS 2 gets its component without a resolve check.
        if (isColorOs2()) {
            intent.setClassName("com.oppo.notification.center", "com.oppo.notification.center.NotificationCenterActivity");
        } else {
            // Minor v3 skips the notification manager components and goes straight to the app
            // details fallback.
            if (!isColorOs3Minor()) {
                intent.setClassName("com.coloros.notificationmanager", "com.coloros.notificationmanager.NotificationCenterActivity");
                if (!ColorOsPermissions.canResolveIntent(context, intent)) {
                    intent.setClassName("com.color.notificationmanager", "com.coloros.notificationmanager.NotificationCenterActivity");
                }
                if (ColorOsPermissions.canResolveIntent(context, intent)) {
                    return intent;
                }
            }
            // The fallback opens the system app details page for the calling package.
            intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }

    public static boolean isNotificationPermissionAvailable(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionNotificationActivity");
        // Minor v3 replaces the safecenter component with the stock Settings notification access
        // screen.
        if (isColorOs3Minor()) {
            intent.setClassName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
        }
        return canResolveIntent(context, intent);
    }

    public static Intent getNotificationListenerIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionNotificationActivity");
        if (isColorOs3Minor()) {
            intent.setClassName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
        }
        // If the chosen component does not resolve, the generic notification listener settings
        // action is used without being checked.
        if (!ColorOsPermissions.canResolveIntent(context, intent)) {
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        }
        return intent;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT. A null
        // intent gives false.
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static long getBuildNumber() {
        long buildNumber = 0;
        try {
            // Returns 0 for an empty or UNKNOWN display id, when no part qualifies, or on any
            // parse error.
            if (!TextUtils.isEmpty(buildDisplayId) && !buildDisplayId.equals("UNKNOWN")) {
                String[] parts = buildDisplayId.split("_");

                // last six-digit numeric part of the display id, or empty if none
                String pattern = "";
                // Walks the parts from last to first, so the rightmost six-digit part wins. For
                // example, A_B_170512_C yields 170512.
                for (int i = parts.length; i > 0; i--) {
                    String part = parts[i - 1];
                    Matcher isNum = numericPattern.matcher(part);
                    if (part.length() == 6 && isNum.matches()) {
                        pattern = part;
                        break;
                    }
                }
                // Parts whose first two digits are below 16, such as 150101, give 0. Every part
                // that passes starts with a nonzero digit, so Long.decode reads it as decimal.
                if (!TextUtils.isEmpty(pattern) && Integer.parseInt(pattern.substring(0, 2)) >= 16) {
                    Long decoded = Long.decode(pattern);
                    if (decoded != null) {
                        buildNumber = decoded;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildNumber;
    }

    public static Intent getAppPermissionIntent(Context context) {
        Intent appPermissionIntent = new Intent();
        // v2.1 reuses the permission top screen.
        if (isColorOs21()) {
            appPermissionIntent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity");
        } else if (isColorOs3()) {
            Intent temp = new Intent();
            temp.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionAppAllPermissionActivity");
            // When the all-permissions activity resolves, null is returned instead of an intent.
            if (canResolveIntent(context, temp)) {
                appPermissionIntent = null;
            } else {
                // Otherwise the permission manager is tried under com.coloros.safecenter and then
                // under com.color.safecenter. The latter is kept even if it does not resolve.
                appPermissionIntent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");
                if (!canResolveIntent(context, appPermissionIntent)) {
                    appPermissionIntent.setClassName("com.color.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");
                }
            }
        } else {
            // v5 and every other unmatched version fall through to the com.oppo.safe app list.
            appPermissionIntent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
        }
        return appPermissionIntent;
    }

}
