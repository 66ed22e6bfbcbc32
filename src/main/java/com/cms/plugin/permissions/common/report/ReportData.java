/*
 * Builds the query string of device and host attributes that the support library attaches to
 * reports, and holds the shared environment config. The version, host version and build id are
 * fetched from HostBridge on each call until one returns non-null, then cached in static fields
 * and never refreshed. Until that happens, version and buildid are sent empty and hostver is sent
 * as the text null, because that field starts as null.
 */
package com.cms.plugin.permissions.common.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.support.KSupportEnv;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.util.DeviceUtil;
import com.common.utils.DeviceInfo;
import com.common.utils.PackageUtil;
import com.common.utils.RomInfo;
import com.common.utils.RomUtils;

public final class ReportData {
    private static String version;
    private static String hostVersion;
    private static String serial;
    private static KSupportEnv.Environment environment;
    private static String buildId;

    private static final int BUILD_TYPE = 2;

    static {


        version = "";

        serial = "";
        try {
            // Build.SERIAL needs API level 9, so older releases use an empty serial. Any Throwable
            // is caught so class initialization still completes.
            serial(Build.VERSION.SDK_INT >= 9 ? Build.SERIAL : "");
        }catch (Throwable e){
            e.printStackTrace();
        }

        // Left null, so hostver is appended as the text null until HostBridge supplies a value.
        hostVersion = null;

        buildId = "";

        // A single EnvironmentConfig, shared through getEnvironment by ContextAdapter and
        // ReportClient.
        environment = new EnvironmentConfig();
    }

    public ReportData() {
        super();
    }

    public static String buildParams(Context context) {

        StringBuilder localStringBuilder = new StringBuilder();
        // uuid is the Android id left-padded with zeros to 32 characters; a null context appends
        // the text null.
        localStringBuilder.append("uuid=").append(DeviceUtil.getPaddedAndroidId(context));
        localStringBuilder.append("&version=");
        if (TextUtils.isEmpty(version)) {
            // This local shadows the static field; the private setter writes the field.
            String version = HostBridge.getHostVersionName();
            if (version != null) {
                version(version);
            }
        }

        localStringBuilder.append(version);
        localStringBuilder.append("&channel_key=");
        localStringBuilder.append(HostBridge.getHostString());
        localStringBuilder.append("&mcc=");
        String mcc = DeviceUtil.getMccCode(PermissionsApplication.getAppContext());
        // With no usable SIM operator, mcc is sent empty rather than as null.
        if (mcc == null) {
            mcc = "";
        }

        localStringBuilder.append(mcc);
        localStringBuilder.append("&mnc=0");


        localStringBuilder.append("&osver=").append(Build.VERSION.RELEASE);
        localStringBuilder.append("&lang=");
        String language = DeviceUtil.getLanguageTag();
        if (language == null) {
            language = "";
        }

        localStringBuilder.append(language);

        // root2 is 1 when the host flag is set and 0 otherwise.
        int isRoot = HostBridge.isHostFlagSet() ? 1 : 0;
        localStringBuilder.append("&root2=").append(isRoot);
        localStringBuilder.append("&mac2=0");
        localStringBuilder.append("&brand2=" + Build.BRAND);
        localStringBuilder.append("&model2=" + Build.MODEL);
        localStringBuilder.append("&serial2=" + serial);
        localStringBuilder.append("&channel_key2=");
        localStringBuilder.append(HostBridge.getSecondaryHostString());
        localStringBuilder.append("&build=").append(BUILD_TYPE);
        localStringBuilder.append("&event_time=").append("0");
        localStringBuilder.append("&hostver=");

        if (TextUtils.isEmpty(hostVersion)) {
            String hostVersion = HostBridge.getHostCode2();
            if (hostVersion != null) {
                hostVersion(hostVersion);
            }
        }

        localStringBuilder.append(hostVersion);
        localStringBuilder.append("&plugver=")
                .append("10100119050966");
        localStringBuilder.append("&network_public=").append("0");
        localStringBuilder.append("&local_time=").append("0");
        // install_cm is 1 when the named package is installed and 2 otherwise, never 0.
        localStringBuilder.append("&install_cm=").append(PackageUtil.isPackageInstalled(context, "com.alterel.mguard_cn") ? "1" : "2");
        localStringBuilder.append("&mcc2=").append("0");
        RomInfo romInfo = RomUtils.getRomInfo();
        localStringBuilder.append("&rom_type=").append(romInfo.getName());
        localStringBuilder.append("&rom_version=").append(romInfo.getVersion());
        // ad_id is always sent with an empty value.
        localStringBuilder.append("&ad_id=");
        localStringBuilder.append("&capi=").append("0");
        localStringBuilder.append("&buildid=");
        // Same lazy caching as version: an empty buildId makes every call retry HostBridge.
        if (TextUtils.isEmpty(buildId)) {
            String iid = HostBridge.getApkIid();
            if (iid != null) {
                buildId(iid);
            }
        }

        localStringBuilder.append(buildId);
        // Values are appended as returned, so a null from DeviceInfo would appear as the text
        // null.
        localStringBuilder.append("&xaid=").append(DeviceInfo.getAndroidId(context));
        localStringBuilder.append("&imei=").append(DeviceInfo.getImei(context));
        return localStringBuilder.toString();
    }

    /**
     * Private setters, used only by the lazy caching in buildParams and by the static initializer.
     */
    private static void hostVersion(String version) {
        hostVersion = version;
    }

    private static void version(String newVersion) {
        version = newVersion;
    }

    private static void serial(String serial) {
        ReportData.serial = serial;
    }

    private static void buildId(String buildId) {
        ReportData.buildId = buildId;
    }

    public static KSupportEnv.Environment getEnvironment() {
        return environment;
    }

}
