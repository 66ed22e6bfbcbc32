/*
 * Answers device and ROM questions from Build fields, system properties, telephony and settings.
 * Model, brand and manufacturer are read once at class load and lowercased, so the simple checks
 * use substring or case-insensitive matches against them. isSamsung instead reads the manufacturer
 * property on each call. The identifier getters swallow every lookup failure. isSpecialDevice
 * combines the separate ROM helper classes into one test.
 */
package com.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备相关的工具方法
 * 
 */
public final class DeviceInfo
{
    /**
     * Lowercased once so later contains checks can use lowercase literals. For example, a model
     * "SM-G9250" becomes "sm-g9250" and matches isGalaxyS6Edge's "sm-g925".
     */
    private static final String model = Build.MODEL.toLowerCase();
    private static final String brand = Build.BRAND.toLowerCase();
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();
    
    private static final Set<String> devicesOfModel = new HashSet<String>(
            Arrays.asList("huawei nxt-al10", "huawei nxt-l29", "nxt-dl00", "nxt-cl00", "nxt-tl00"));
    
    private static final Set<String> devicesOfNameWithBlackScreenEntireProcessKilled = new HashSet<String>(
            Arrays.asList("plk-l01", "plk-al10", "plk-tl01h", "plk-tl00h", "ath-tl00h",
                    "plk-ul00", "plk-cl00"));
    
    private static final Set<String> devicesHasCallbackProblem = new HashSet<String>(
            Arrays.asList("lg-d850", "lg-d851", "lg-ls990", "lg-vs985", "lg-us990", "lg-as985",
                    "lg-f400l", "lg-f400k", "lg-f400s", "lg-d852", "lg-d852g", "lg-d855", "lg-d855ar",
                    "lg-d855p", "lg-d855k", "lg-d855tr", "lg-d858", "lg-859"));
    
    private static final Set<String> lgHuahui = new HashSet<String>(
            Arrays.asList("d838", "lg-f350", "lgf350", "lg f350"));
    
    private static final Set<String> lgHuahuiWatch = new HashSet<String>(
            Arrays.asList("lg-h320", "lg-h340", "lg-h324", "lg-h326"));
    
    public static boolean isNexus5()
    {
        return model.equalsIgnoreCase("nexus 5");
    }
    
    public static boolean isNexus5X()
    {
        // The model is already lowercased, so only the case-insensitive comparison lets this
        // mixed-case literal match.
        return model.equalsIgnoreCase("nexus 5X");
    }
    
    public static boolean isSamsung()
    {
        // Reads the property on each call and needs an exact lowercase "samsung". A missing
        // property yields "unknown", which gives false.
        String brand =
                SystemProperties.get("ro.product.manufacturer", "unknown");
        return "samsung".equals(brand);
    }
    
    public static boolean isGalaxyS6()
    {
        return model.contains("sm-g920");
    }
    
    public static boolean isGalaxyS6Edge()
    {
        return model.contains("sm-g925");
    }
    
    public static boolean isHtc()
    {
        return brand.contains("htc");
    }
    
    public static boolean isSmartisanYq601() {
        return brand.contains("smartisan") && model.contains("yq601");
    }
    
    public static boolean isLge()
    {
        return brand.contains("lge");
    }
    
    public static String getImei(Context context)
    {
        String imei = "";
        TelephonyManager tm = (TelephonyManager)context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // Any Throwable, including a missing permission or a null TelephonyManager, leaves
            // imei as the empty default.
            imei = tm.getDeviceId();

        } catch (SecurityException e)
        {
        } catch (Throwable e)
        {
        }
        // A null from getDeviceId is mapped to empty, so callers never receive null.
        return imei == null ? "" : imei;
    }

    public static String getAndroidId(Context context)
    {
        String androidId = "";
        try
        {
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (Throwable e)
        {
        }
        // Failures leave the empty default, but a null from the lookup is returned as is.
        return androidId;
    }
    
    public static String getModel()
    {
        return model;
    }
    
    /**
     * 是否为Flyme系统
     */
    public static boolean isFlyme() {
        // 非flyme为 -1
        return -1 != getFlymeVersion();
    }
    
    public static boolean isFlyme45OrLater() {
        // Uses the encoded major*10+minor value, so 4.5 gives 45 and passes, while non-Flyme
        // devices give -1 and fail.
        return getFlymeVersion() >= 45;
    }
    
    
    /**
     * 获取Flyme的版本号(主版本号*10+次版本号),如果不是flyme系统则返回-1
     *
     * @return 版本号
     */
    private static int getFlymeVersion() {
        int version = -1;
        String displayId = Build.DISPLAY;
        if (!TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme")) {
            displayId = displayId.replace(" ", "");
            try {
                String[] split = displayId.toLowerCase().split("\\.");
                if (2 <= split.length) {
                    // Only the last character of the first piece and the first character of the
                    // second are parsed. A non-digit in either place throws NumberFormatException,
                    // which is caught and leaves -1.
                    int v1 = Integer.valueOf(split[0].substring(split[0].length() - 1)) * 10;
                    int v2 = Integer.valueOf(displayId.toLowerCase().split("\\.")[1].substring(0, 1));
                    version = v1 + v2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }
    
    public static boolean isPreKitKat() {
        // True when SDK_INT is below 18.
        return Build.VERSION.SDK_INT < 18;    // pre4.3
    }
    
    public static boolean isSpecialDevice()
    {
        // Short-circuits in the order shown, so later helpers are not queried once an earlier one
        // matches.
        return com.common.rom.MiuiHelper.isMiuiDetected() || isSamsung() || com.common.rom.EmuiHelper.isEmuiPrefixed()
                || com.common.rom.GioneeHelper.isGionee() || com.common.rom.ColorOsPermissions.isOppo()
                || com.common.rom.VivoUtils.isFuntouchOs() || com.common.rom.FlymeHelper.isFlymeAtLeast40Checked();
    }
}
