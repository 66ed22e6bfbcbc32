/*
 * Tells whether the secure setting that lists enabled notification listeners contains any
 * component of this app, comparing package names exactly.
 */
package com.cms.plugin.permissions.common.util;

import android.content.ComponentName;
import android.provider.Settings;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.log.DebugMode;

public final class NotifyListenerUtil {

    /**
     * 是否开启Notification监听
     */
    public static boolean isNotificationListenerEnabled(){
        String pkgName = PermissionsApplication.getAppContext().getPackageName();
        // The setting is a colon-separated list of flattened component names, each in
        // package/class form.
        final String flat = Settings.Secure.getString(PermissionsApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        if(DebugMode.debugEnabled) {
            DebugMode.logInfo("NotifyServiceUtil","NotifyServiceUtil flat = " + flat);
        }
        // Exact package match for each listed component. A missing setting counts as not enabled.
        if(flat != null) {
            // Entries that do not parse are skipped. An empty setting splits into one empty entry,
            // which does not parse, so the result is false.
            for (String name : flat.split(":")) {
                ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null && pkgName.equals(cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
