// Stand-in for the host's side of the plug-in's calls into it (the real host is not to be had).
package com.alterel.security_cn.cluster.permissions;

import com.alterel.security_cn.cluster.base.HostInfo;

/**
 * Answers plainly: the host's description for 1048577 (its version from the system property
 * host.versionCode), the default that the plug-in hands in for a setting or value, null else.
 */
public final class PermissionsCommander {
    public static Object invokeHost(int command, Object... args) throws NoSuchMethodException {
        switch (command) {
            case 1048577:
                return new HostInfo(Integer.getInteger("host.versionCode", 40150000), 1, 1);
            case 1048581:
                return args.length > 3 ? args[3] : null;
            case 6033530:
            case 6033533:
                return args.length > 2 ? args[2] : null;
            default:
                return null;
        }
    }
}
