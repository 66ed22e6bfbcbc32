/*
 * Decides whether the app-lock feature should be offered by combining three inputs: usage-stats
 * permission, a running-process probe and a device-model list. shouldShowAppLock is the single
 * entry point. It reads AppLockSettings and may call RunningProcessCheck.isOwnProcessAbsent twice,
 * so the answer depends on process state at the moment of each call.
 */
package com.cms.plugin.permissions.funcscenes.applock.process;

import android.os.Build;
import android.text.TextUtils;

import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.funcscenes.applock.AppLockKeys;
import com.cms.plugin.permissions.funcscenes.applock.AppLockSettings;
import com.common.utils.DeviceInfo;

public final class AppLockDeviceCheck {

    /**
     * Lowercase model fragments. A device matches when its model string contains any entry, using
     * case-sensitive matching, so "sm-g920" also matches "sm-g920f".
     */
    private static String[] blockedModels = new String[]{
            "sm-n920", "sm-g9250", "sm-g850", "sm-g920",
            "sm-n910",
            "lg-h819", "lg-h818", "lg-d855",
            "m9pw", "htc_m8x", "htc_m8", "m8ew", "htc one e9", "htc one e9+", "htc one e8",
            "m9u", "m9ew", "htc butterfly 3", "htc_d826y", "d820u", "d816d", "h60-l04", "mt7",

            "gra-ul00", "e5553", "e5653", "e6553", "e6533", "d5833", "d6653/v", "d6653", "d6503", "ze551ml",
            "ze550ml", "ze500cl", "zd551kl", "ze500kl",

            "lenovo 6000", "lenovo a7000", "z1221", "z90-3", "z90-7",

            "lg-h791", "xt1562", "xt1541", "xt1572", "xt1570",
    };

    /**
     * Returns false whenever usage-stats access is held; otherwise the steps below decide. For
     * example, without access on API 23, with app lock inactive and model "sm-g920f", the result
     * is true when both probe calls return false.
     */
    public static boolean shouldShowAppLock() {
        boolean result = false;

        if (!UsageStatsUtil.hasUsageStatsPermission()) {

            // If the probe finds no other package, the answer is true without consulting settings
            // or the model list.
            if (RunningProcessCheck.isOwnProcessAbsent()) {
                return true;
            }

            boolean shouldShow = false;

            if (AppLockSettings.getInstance().isActivated() &&
                    !AppLockSettings.getInstance().getFlag(AppLockKeys.REQUIRE_USAGE_PERM_KEY)) {
                shouldShow = false;
            } else {

                boolean osVersionColved = Build.VERSION.SDK_INT >= 21;

                // The probe is queried again here, and its result may differ from the first call.
                if (osVersionColved && !RunningProcessCheck.isOwnProcessAbsent()) {
                    String userModel = DeviceInfo.getModel();
                    if (!TextUtils.isEmpty(userModel)) {
                        for (String item : blockedModels) {
                            if (userModel.contains(item)) {
                                shouldShow = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (shouldShow) {
                result = true;
            }
        }

        return result;
    }

}
