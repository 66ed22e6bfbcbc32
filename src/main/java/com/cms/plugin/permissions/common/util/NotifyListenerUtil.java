package com.cms.plugin.permissions.common.util;

import android.provider.Settings;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.log.DebugMode;

public final class NotifyListenerUtil {

    /**
     * 是否开启Notification监听
     */
    public static boolean isNotificationListenerEnabled(){
        String pkgName = PermissionsApplication.getAppContext().getPackageName();
        final String flat = Settings.Secure.getString(PermissionsApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        if(DebugMode.debugEnabled) {
            DebugMode.logInfo("NotifyServiceUtil","NotifyServiceUtil flat = " + flat);
        }
        // Plain substring match on the setting's text. A missing setting counts as not enabled.
        if(flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }
}
