/*
 * Holds a manufacturer flag computed once at class load by a case-insensitive match on
 * Build.MANUFACTURER.
 */
package com.cms.plugin.permissions.common.util;

import android.os.Build;

public final class OemFlags {
    public static boolean isSony;

    static {
        isSony = Build.MANUFACTURER.equalsIgnoreCase("sony");
        Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

}
