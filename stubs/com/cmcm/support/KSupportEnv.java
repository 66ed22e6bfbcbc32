// Stand-in for the stats library's environment settings (the library is not to be had).
package com.cmcm.support;

public class KSupportEnv {
    public interface Environment {
        String getFmtAssetFileName();

        String getCtrlAssetFileName();

        String getFmtDstFilePath();

        String getCtrlDstFilePath();

        String getNativeLibPathName();

        String getCacheDirectoryName();

        String getPreferenceConfigName();

        int getMaxCacheCount();

        int getDeleteCacheNum();

        int getIntervalWifiNet();

        int getIntervalMobileNet();

        String getClientVersion();

        String getClientPrefix();
    }
}
