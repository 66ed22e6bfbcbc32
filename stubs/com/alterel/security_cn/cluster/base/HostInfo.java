// Stand-in for the host framework's host description (the real host is not to be had).
package com.alterel.security_cn.cluster.base;

public class HostInfo {
    private final int versionCode;
    private final int apkIid;
    private final int hostCode;

    public HostInfo(int versionCode, int apkIid, int hostCode) {
        this.versionCode = versionCode;
        this.apkIid = apkIid;
        this.hostCode = hostCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getApkIID() {
        return apkIid;
    }

    public int getHostCode() {
        return hostCode;
    }
}
