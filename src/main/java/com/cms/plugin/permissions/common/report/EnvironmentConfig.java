/*
 * Holds fixed configuration that the support library reads: asset and destination file names,
 * native library path, cache and preference names, cache limits, network intervals and client
 * identifiers.
 */
package com.cms.plugin.permissions.common.report;

import com.cmcm.support.KSupportEnv;

final class EnvironmentConfig implements KSupportEnv.Environment {
    EnvironmentConfig() {
        super();
    }

    public final String getFmtAssetFileName() {
        return "kfmt_permissions.dat";
    }

    public final String getCtrlAssetFileName() {
        return "kctrl_permissions.dat";
    }

    /**
     * The destination path is a bare file name that matches the asset name and has no directory
     * part.
     */
    @Override
    public final String getFmtDstFilePath() {
        return "kfmt_permissions.dat";
    }

    public final String getCtrlDstFilePath() {
        return "kctrl_permissions.dat";
    }

    public final String getNativeLibPathName() {
        return "/lib/libcmcm_support.so";
    }

    public final String getCacheDirectoryName() {
        return "ksupport_permissions";
    }

    public final String getPreferenceConfigName() {
        return "cmcm_support_permissions";
    }

    /**
     * The meaning of this value and of the delete count below depends on the support library that
     * reads them.
     */
    public final int getMaxCacheCount() {
        return 2000;
    }

    public final int getDeleteCacheNum() {
        return 500;
    }

    public final int getIntervalWifiNet() {
        return 300000;
    }

    public final int getIntervalMobileNet() {
        return 1800000;
    }

    /**
     * ReportData sends this same literal as plugver, so change both together.
     */
    public final String getClientVersion() {
        return "10100119050966";
    }

    public final String getClientPrefix() {
        return "plugin_permissions_";
    }
}
