/*
 * Asks the host for a string through PermissionsCommander.invokeHost and falls back to a default
 * supplied by the caller when nothing comes back.
 */
package com.cms.plugin.permissions.util;

import com.alterel.security_cn.cluster.permissions.PermissionsCommander;

public final class PermissionsHostCaller {
    private static Object invokeHost(Object... paramVarArgs) {
        Object obj = null;
        try {
            // An exception is printed and leaves the result null.
            obj = PermissionsCommander.invokeHost(1048581, (Object[]) paramVarArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String invokeHostString(String paramString1, String paramString2, String paramString3) {
        // A null result, including one left by an exception, returns paramString3, which acts as
        // the default. Otherwise the result's toString is returned.
        Object result = invokeHost(Integer.valueOf(1), paramString1, paramString2, paramString3);
        if (result == null) {
            return paramString3;
        }
        return result.toString();
    }
}
