/*
 * Reports whether one notification listener service in this app's package is enabled, by reading
 * the secure enabled_notification_listeners setting. Below API 18, where notification listener
 * services do not exist, it answers false without reading anything.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cms.plugin.permissions.PermissionsApplication;

import java.util.Arrays;
import java.util.HashSet;

public final class NotificationAccessChecker {
    static {
        new HashSet<>(Arrays.asList(new String[] {"com.instagram.android", "com.whatsapp", "com.android.mms",
                "jp.naver.line.android", "com.tencent.mm", "com.skype.raider", "com.tencent.mobileqq",
                "com.tencent.mobileqqi", "com.bsb.hike", "com.google.android.talk", "kik.android", "com.bbm",
                "com.snapchat.android", "com.tencent.qqlite"}));
    }

    public static boolean isNotificationListenerEnabled() {
        final int SDK_INT_JELLY_BEAN_MR2 = 18;
        if (Build.VERSION.SDK_INT < SDK_INT_JELLY_BEAN_MR2) {
            return false;
        }

        Context context = PermissionsApplication.getAppContext();
        ContentResolver contentResolver = context.getContentResolver();
        // The setting holds the enabled listeners as a colon-separated list of flattened component
        // names. A null value makes the check below false.
        String enabledListeners = Settings.Secure
				.getString(contentResolver, "enabled_notification_listeners");
        // A plain substring test on the package name, a slash and the service class, so the entry
        // matches wherever it sits in the list, with other components before or after it.
        boolean oemListenerEnabled =
                enabledListeners != null
                && enabledListeners.contains(context.getPackageName() + "/ks.cm.antivirus.applock.service.NotificationMonitorService");
        if (oemListenerEnabled) {
            return true;
        }
        return false;
    }
}
