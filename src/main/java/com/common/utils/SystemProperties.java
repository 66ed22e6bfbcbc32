package com.common.utils;

import java.lang.reflect.Method;

/**
 * 读取系统属性(android.os.SystemProperties 不是公开 API，通过反射调用)
 */
public final class SystemProperties {

    /**
     * Any reflection failure returns def, which may be null.
     */
    public static String get(String key, String def) {
        String value = def;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) get.invoke(null, key, def);
        } catch (Exception e) {
            // falls back to the default value
        }
        return value;
    }

    /**
     * Release, display id and fingerprint; a missing property is "".
     */
    public static String[] getVersion() {
        return new String[] { get("ro.build.version.release", ""), get("ro.build.display.id", ""),
                get("ro.build.fingerprint", "") };
    }
}
