package com.cms.plugin.permissions.funcscenes.antiharass.util;

import android.app.Activity;

import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.antiharass.PermissionStateUtil;
import com.common.rom.OverlayChecker;

/**
 * Per-app permission states behind the vivo permission pop-up tip. Each counts as granted when the
 * direct check passes or the ROM's permission manager, as cached by FeatureTracker, marks its item
 * allowed (8 float window, 4 auto-start, 11 call log).
 */
public final class AntiHarassPermissions {

    public static boolean isAlertWindowGranted(Activity activity) {
        return OverlayChecker.hasOverlayPermission(activity) || FeatureTracker.getInstance().isEnabled(8);
    }

    public static boolean isAutoStartGranted(Activity activity) {
        return FeatureTracker.getInstance().isEnabled(4);
    }

    public static boolean isCallLogGranted(Activity activity) {
        return PermissionStateUtil.hasCallLogs(activity) || FeatureTracker.getInstance().isEnabled(11);
    }
}
