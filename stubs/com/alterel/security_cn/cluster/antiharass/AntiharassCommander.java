// Stand-in for the host's anti-harass command entry (the real host is not to be had).
package com.alterel.security_cn.cluster.antiharass;

import com.alterel.security_cn.cluster.permissions.PermissionsCommander;

public final class AntiharassCommander {
    public static Object invokeHost(int command, Object... args) throws NoSuchMethodException {
        return PermissionsCommander.invokeHost(command, args);
    }
}
