/*
 * Reports whether the device is interactive, using isInteractive on API 20 and above and the older
 * isScreenOn below that.
 */
package com.cms.plugin.permissions.common.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.cms.plugin.permissions.PermissionsApplication;

public final class ScreenUtil {

    @SuppressWarnings("deprecation")
    public static boolean isScreenInteractive() {
        PowerManager pm = (PowerManager) PermissionsApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 20) {
            return pm.isInteractive();
        } else {
            // On older releases, an exception from isScreenOn reads as not interactive.
            boolean result = false;
            try {
                result = pm.isScreenOn();
            } catch (Exception e) {

            }
            return result;
        }
    }

}
