package com.cms.accessibilitysupersdk.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

public final class DeviceStateUtils {
    /**
     * True only for exactly "zh_CN"; "zh_TW", plain "zh" or any suffixed form give false. The
     * resource locale is used only when the default locale is null.
     */
    public static boolean isChineseLocale(Context context) {
        boolean zh = false;
        Locale l = Locale.getDefault();
        if (l == null) {
            l = context.getResources().getConfiguration().locale;
        }
        if (l != null) {
            String ln = l.toString();
            if (ln != null && ln.equals("zh_CN")) {
                zh = true;
            }
        }
        return zh;
    }

    /**
     * Needs accessibility to be globally on (setting equal to 1) and this package's app-lock
     * service in the colon-separated service list, compared ignoring case. A missing setting
     * counts as off.
     */
    public static boolean isAppLockServiceEnabled(Context activity) {
        boolean isEnable = false;
        if (activity == null) {
            return false;
        }
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(activity.getApplicationContext().getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        String appLockService = activity.getPackageName() + "/ks.cm.antivirus.applock.accessibility.AppLockAccessibilityService";
        if (accessibilityEnabled == 1) {
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            String settingValue = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (true) {
                    if (!mStringColonSplitter.hasNext()) {
                        break;
                    } else if (mStringColonSplitter.next().equalsIgnoreCase(appLockService)) {
                        isEnable = true;
                        break;
                    }
                }
            }
        }
        return isEnable;
    }
}
