/*
 * Wraps calls into the host through PermissionsCommander.invokeHost, giving each integer command
 * id a typed static method. All methods but getApkIid go through callHost, which turns any
 * Exception into null; each getter then maps null to a fallback such as false, 0, -1, an empty
 * string, null or the caller's default. getApkIid calls invokeHost directly and shares the static
 * hostEnabled flag, so once the host lacks the needed method, later calls skip the host entirely.
 * Apart from that flag the class keeps no state and needs no call order.
 */
package com.cms.plugin.permissions.commands;

import android.content.Context;

import com.alterel.security_cn.cluster.base.HostInfo;
import com.alterel.security_cn.cluster.permissions.PermissionsCommander;

public final class HostBridge {
    // Cleared once the host turns out not to provide getApkIID
    private static boolean hostEnabled;
    
    static {
        // Starts true so the first getApkIid call reaches the host.
        HostBridge.hostEnabled = true;
    }

    public static void bindHost(Context context) {
        HostBridge.callHost(6033537, context);
    }

    /**
     * Catches any Exception from invokeHost, prints it and returns null, so callers cannot tell a
     * failed call from a host that answered null; Errors are not caught and reach the caller.
     */
    private static Object callHost(int command, Object... args) {
        Object result;
        try {
            result = PermissionsCommander.invokeHost(command, args);
        }
        catch(Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public static void clearHostState() {
        HostBridge.callHost(6033512, new Object[0]);
    }

    public static void closeHostChannel() {
        HostBridge.callHost(6033526, new Object[0]);
    }

    public static void disableHostLogs() {
        HostBridge.callHost(6033525, new Object[0]);
    }

    public static void enableHostLogs() {
        HostBridge.callHost(6033524, new Object[0]);
    }

    public static void flushHost() {
        HostBridge.callHost(6033520, new Object[0]);
    }

    public static String getApkIid() {
        String apkIid = "";
        try {
            // While hostEnabled is false the host is skipped and the result is an empty string;
            // otherwise the getApkIID value of the returned HostInfo is turned into a string.
            apkIid = HostBridge.hostEnabled
                    ? String.valueOf(((HostInfo)PermissionsCommander.invokeHost(1048577, new Object[0])).getApkIID())
                    : "";
        }
        catch(NoSuchMethodError e) {
            e.printStackTrace();
            HostBridge.hostEnabled = false;
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
            HostBridge.hostEnabled = false;
        }

        return apkIid;
    }

    /**
     * Returns the host's answer when it is non-null, else defaultValue; a null answer and a failed
     * call look the same, so with a default of 5 both give 5.
     */
    public static Object getHostSetting(int key, String name, Object defaultValue) {
        Object value = HostBridge.callHost(6033533, new Object[] {Integer.valueOf(key), name, defaultValue});
        if(value != null) {
            defaultValue = value;
        }

        return defaultValue;
    }

    public static String getHostString() {
        Object value = HostBridge.callHost(6033509, new Object[0]);
        // The cast runs outside callHost's catch, so a non-String answer throws ClassCastException
        // to the caller.
        String result = value == null ? null : ((String)value);
        return result;
    }

    public static String getSecondaryHostString() {
        Object value = HostBridge.callHost(6033510, new Object[0]);
        String result = value == null ? null : ((String)value);
        return result;
    }

    /**
     * Same fallback rule as getHostSetting: a non-null host answer wins, otherwise defaultValue
     * comes back.
     */
    public static Object getHostValue(int key, String name, Object defaultValue) {
        Object value = HostBridge.callHost(6033530, new Object[] {Integer.valueOf(key), name, defaultValue});
        if(value != null) {
            defaultValue = value;
        }

        return defaultValue;
    }

    public static String getHostVersionName() {
        Object value = HostBridge.callHost(1048577, new Object[0]);
        // Gives the HostInfo version code as a decimal string, e.g. 120 becomes "120", and an
        // empty string when the call yields null.
        String result = value == null ? "" : String.valueOf(((HostInfo)value).getVersionCode());
        return result;
    }

    public static String getHostCode2() {
        Object value = HostBridge.callHost(1048577, new Object[0]);
        String result = value == null ? "" : String.valueOf(((HostInfo)value).getHostCode());
        return result;
    }

    public static int getIntFromHost(String module, String key, int defaultValue) {
        // defaultValue is only forwarded to the host; when the call yields null the result is -1,
        // not defaultValue.
        Object value = HostBridge.callHost(1048581, Integer.valueOf(1), module, key, Integer.valueOf(defaultValue));
        int result = value == null ? -1 : ((Integer)value).intValue();
        return result;
    }

    public static int getVersionCode2() {
        Object value = HostBridge.callHost(1048577, new Object[0]);
        // Returns 0 when the call yields null.
        int result = value == null ? 0 : ((HostInfo)value).getVersionCode();
        return result;
    }

    public static boolean isHostAlive() {
        Object value = HostBridge.callHost(6033535, new Object[0]);
        // A null answer or a failed call reads as false, as in the other boolean queries below.
        boolean result = value == null ? false : ((Boolean)value).booleanValue();
        return result;
    }

    public static boolean isHostBusy() {
        Object value = HostBridge.callHost(6033536, new Object[0]);
        boolean result = value == null ? false : ((Boolean)value).booleanValue();
        return result;
    }

    public static boolean isHostReady() {
        Object value = HostBridge.callHost(6033513, new Object[0]);
        boolean result = value == null ? false : ((Boolean)value).booleanValue();
        return result;
    }

    public static boolean isHostEnabled() {
        Object value = HostBridge.callHost(6033508, new Object[0]);
        boolean result = value == null ? false : ((Boolean)value).booleanValue();
        return result;
    }

    public static boolean isHostFlagSet() {
        Object value = HostBridge.callHost(6033511, new Object[0]);
        boolean result = value == null ? false : ((Boolean)value).booleanValue();
        return result;
    }

    public static boolean isHostKeySet(String key) {
        Object value = HostBridge.callHost(6033531, new Object[] {key});
        boolean result = value == null ? false : ((Boolean)value).booleanValue();
        return result;
    }

    public static void initHost(Context context) {
        // Uses the same command id as clearHostState, but sends an Integer 1 and the Context
        // instead of no arguments.
        HostBridge.callHost(6033512, Integer.valueOf(1), context);
    }

    public static void pauseHost() {
        HostBridge.callHost(6033516, new Object[0]);
    }

    public static void putHostValue(int key, String biz, Object result) {
        HostBridge.callHost(6033529, Integer.valueOf(key), biz, result);
    }

    public static void refreshHost() {
        HostBridge.callHost(6033518, new Object[0]);
    }

    public static void reportHostError(Context context, Throwable error) {
        HostBridge.callHost(6033538, context, error);
    }

    public static void reportHostLog(String message) {
        HostBridge.callHost(1048582, message);
    }

    public static void resetHost() {
        HostBridge.callHost(6033521, new Object[0]);
    }

    public static void resumeHost() {
        HostBridge.callHost(6033517, new Object[0]);
    }

    public static void setHostDebug(boolean debugMode) {
        HostBridge.callHost(6033522, Boolean.valueOf(debugMode));
    }

    public static void setHostEnabledFlag(boolean enabled) {
        HostBridge.callHost(6033523, Boolean.valueOf(enabled));
    }

    public static void setHostSetting(int key, String name, Object value) {
        HostBridge.callHost(6033532, new Object[] {Integer.valueOf(key), name, value});
    }

    public static void startHostService() {
        HostBridge.callHost(6033514, new Object[0]);
    }

    public static void stopHostService() {
        HostBridge.callHost(6033515, new Object[0]);
    }

    public static void syncHost() {
        HostBridge.callHost(6033519, new Object[0]);
    }
}
