/*
 * Static device helpers used when building report parameters: a zero-padded Android id, the SIM
 * country code and the locale tag, plus a brand substring check.
 */
package com.cms.plugin.permissions.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cms.plugin.permissions.PermissionsApplication;

public final class DeviceUtil {

    public static String getPaddedAndroidId(Context context) {

        if (context == null) {
            return null;
        }

        String androidId = getAndroidId(context);
        int len = 0;

        if (androidId != null) {
            len = androidId.length();
        }

        StringBuilder s = new StringBuilder();

        // Pads with zeros to 32 characters. A 16-character id gets 16 leading zeros, an id of 32
        // or more characters is returned unchanged, and a null id gives 32 zeros.
        for (int i = 0; i < 32 - len; i++) {
            s.append('0');
        }

        if (androidId != null) {
            s.append(androidId);
        }

        return s.toString();
    }

    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Reads the id through Settings.System. Any failure is swallowed and the empty default
            // is returned, which pads to 32 zeros.
            androidId = android.provider.Settings.System.getString(
                    context.getContentResolver(), "android_id");
        } catch (Throwable e) {
        }

        return androidId;
    }

    static {
        Build.MODEL.toLowerCase();
        Build.MANUFACTURER.toLowerCase();
    }

    public static String getMccCode(Context context) {

        if (context == null) {
            return null;
        }

        TelephonyManager telMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simNumeric = telMan.getSimOperator();

        // A null operator or one shorter than 3 characters gives null. Otherwise the first three
        // characters are returned; for example, 31026 gives 310.
        if (simNumeric == null || simNumeric.length() < 3) {
            return null;
        }

        String mccCode = null;

        mccCode = simNumeric.substring(0, 3);

        return mccCode;
    }

    public static String getLanguageTag() {
        String languageTag = null;

        Context context = PermissionsApplication.getAppContext();
        Resources resources = context != null ? context.getResources() : null;

        Configuration config = resources != null ? resources.getConfiguration() : null;

        if (config != null && config.locale != null) {
            // Builds language-country, such as en-US; a locale with no country gives a trailing
            // dash, such as en-.
            languageTag = config.locale.getLanguage() + "-" + config.locale.getCountry();
        }

        return languageTag;
    }

    /**
     * Case-sensitive substring match on the lower-cased brand.
     */
    public static boolean isHtc() {
        return Build.BRAND.toLowerCase().contains("htc");
    }

}
