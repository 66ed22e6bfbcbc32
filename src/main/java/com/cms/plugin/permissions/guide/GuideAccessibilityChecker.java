/*
 * Reads the cloud SDK switch first and queries the accessibility event manager only when the
 * switch is on. A switched-off SDK therefore returns false without touching the manager or
 * logging.
 */
package com.cms.plugin.permissions.guide;

import android.content.Context;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.util.CloudSwitchReader;
import com.cms.plugin.permissions.common.log.DebugMode;

/*
    Checks whether the accessibility-based permission guide is enabled locally.
*/
public final class GuideAccessibilityChecker {

    public static boolean isLocalEnable(Context ctx) {
        if (!CloudSwitchReader.isSdkSwitchOn(ctx)) {
            return false;
        } else {
            // The manager comes from the application context, while isSupported gets the caller's
            // context.
            boolean supported = AccessibilityEventManager.getInstance(ctx.getApplicationContext()).isSupported(ctx);
            DebugMode.logInfo("AccessibilityGuideManager", "isLocalEnable: " + supported);
            return supported;
        }
    }
}
