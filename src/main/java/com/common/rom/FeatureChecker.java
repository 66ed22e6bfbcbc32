package com.common.rom;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 三星机型的系统特性判断(PackageManager 上报的 com.sec.feature.*)
 */
public final class FeatureChecker {

    public static boolean isMultiWindowSupported(Context context) {
        return hasFeature(context, "com.sec.feature.multiwindow");
    }

    public static boolean isDualDisplayMode(Context context) {
        return hasFeature(context, "com.sec.feature.dual_lcd");
    }

    public static boolean isDisplayFeatureMode(Context context) {
        return hasFeature(context, "com.sec.feature.folder_type");
    }

    public static boolean isDisplayTrayMode(Context context) {
        return hasFeature(context, "com.sec.feature.cocktailpanel");
    }

    public static boolean isNotificationBarMode(Context context) {
        return hasFeature(context, "com.sec.feature.cocktailbar");
    }

    /**
     * A null context or a failing package manager gives false.
     */
    private static boolean hasFeature(Context context, String feature) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm != null && pm.hasSystemFeature(feature);
        } catch (Exception e) {
            return false;
        }
    }
}
