package com.cms.plugin.permissions.accessibility;

import android.app.Activity;

/**
 * The accessibility guide is skipped where the accessibility SDK does not support the device.
 */
public final class AccessibilityGuideHelper {

    public static boolean shouldSkipGuide(Activity activity) {
        return !AccessibilityGuideManager.isLocalEnabled(activity);
    }
}
