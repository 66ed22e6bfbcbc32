/*
 * Probes ActivityManager's running-process list to tell whether any process visible to the app
 * belongs to another package. isOwnProcessAbsent holds all the logic, and AppLockDeviceCheck uses
 * its answer.
 */
package com.cms.plugin.permissions.funcscenes.applock.process;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.cms.plugin.permissions.PermissionsApplication;
import com.common.utils.DeviceInfo;

import java.util.List;

public final class RunningProcessCheck {

    static {
        new ComponentName("com.android.systemui", "recents.RecentsActivity");
    }

    /**
     * Returns true when no other package is found or ActivityManager is missing, and false when
     * the list is null or empty. For example, a list holding only the app's own process gives
     * true; adding one entry for another package gives false.
     */
    public static boolean isOwnProcessAbsent() {
        boolean result = true;

        ActivityManager am = (ActivityManager) PermissionsApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            boolean possiblyKilled = procList == null || procList.size() <= 0;

            if (!possiblyKilled) {
                //noinspection SimplifiableIfStatement
                if (procList != null && procList.size() > 0) {
                    boolean foundOther = false;
                    for (ActivityManager.RunningAppProcessInfo item : procList) {
                        if (item == null) {
                            continue;
                        }

                        String pkgName = item.processName;
                        // Each entry is named by its first package, except on HTC, where the
                        // Settings process keeps its process name.
                        boolean hasPackageList = item.pkgList != null && item.pkgList.length > 0;
                        if (hasPackageList) {
                            boolean workaroundValid = DeviceInfo.isHtc() && item.processName.toLowerCase().equals("com.android.settings");
                            if (!workaroundValid) {
                                pkgName = item.pkgList[0];
                            }
                        }

                        // The comparison ignores case, and the first non-matching entry ends the
                        // scan.
                        if (!pkgName.equalsIgnoreCase(PermissionsApplication.getAppContext().getPackageName())) {
                            foundOther = true;
                            break;
                        }
                    }

                    result = !foundOther;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

}
