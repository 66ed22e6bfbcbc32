/*
 * Returns true when PermissionChecker.isAccessibilityAllowed is false, which makes the overlay
 * window use TYPE_TOAST.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.PermissionChecker;

public final class WindowTypeUtil {
    public static boolean useAlternateWindowType(Context context) {
        return !PermissionChecker.isAccessibilityAllowed(context);
    }
}
