package com.cms.accessibilitysupersdk.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.cms.accessibilitysupersdk.romcheck.AppOpsChecker;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;

import java.lang.reflect.Method;

public final class PermissionChecker {
    /**
     * Returns true at once on any ROM outside the first list. Listed ROMs go through the branches
     * in order: MIUI, some EMUI versions, the app-op check on API 19 and up, then one application
     * flag bit on older APIs.
     */
    public static boolean isAccessibilityAllowed(Context context) {
        boolean allowed;
        if (!MiuiHelper.isMiuiDetected() && !EmuiHelper.isEmui23() && !EmuiHelper.isEmui30Or31() && !EmuiHelper.isEmui4Or5Or8() && !EmuiHelper.isEmui9() && !FlymeHelper.isFlymeAtLeast45Checked() && !ColorOsPermissions.isColorOs2() && !ColorOsPermissions.isColorOs5() && !ColorOsPermissions.isColorOs21Or3() && !VivoRomUtils.isVivoOs4() && !VivoRomUtils.isVivoOs3() && !GioneeHelper.isAmigo5()) {
            return true;
        }
        if (MiuiHelper.isMiuiDetected()) {
            if (!AppOpsChecker.isPopupPermissionGranted(context)) {
                allowed = true;
            } else {
                allowed = false;
            }
        } else if (EmuiHelper.isEmui23() || EmuiHelper.isEmui30Or31() || EmuiHelper.isEmui4Or5() || EmuiHelper.isEmui9()) {
            allowed = !AppOpsChecker.checkAppOpOnCustomRom(context);
        } else if (isApiAtLeast19()) {
            allowed = checkAppOpsAllowed(context);
        } else if ((context.getApplicationInfo().flags & 134217728) == 134217728) {
            allowed = true;
        } else {
            allowed = false;
        }
        return allowed;
    }

    /**
     * Calls the hidden checkOp by reflection, and any failure, including a missing method, returns
     * false. Outside a binder call, Binder.getCallingUid() is this process's own uid.
     */
    @TargetApi(19)
    private static boolean checkAppOpsAllowed(Context context) {
        if (isApiAtLeast19()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                Method method = appOpsManager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // 24 is AppOpsManager.OP_SYSTEM_ALERT_WINDOW; 0 means MODE_ALLOWED
                return ((Integer) method.invoke(appOpsManager, Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName())).intValue() == 0;
            } catch (Exception e) {
                Log.e("HJW", String.valueOf(e.getMessage()));
            }
        } else {
            Log.e("HJW", "Below API 19 cannot invoke!");
        }
        return false;
    }

    private static boolean isApiAtLeast19() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
