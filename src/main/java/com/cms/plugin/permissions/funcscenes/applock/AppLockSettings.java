/*
 * Process-wide app-lock settings store returned by getInstance, which gets its one instance lazily
 * from AppLockSettingsFactory. Each read goes to SettingsManager and records the value in an
 * in-memory cache. getFlag answers from that cache when the key is present. Cache access is
 * synchronized on the instance.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.common.LazyValue;

import java.util.HashMap;
import java.util.HashSet;

public final class AppLockSettings {
    /**
     * Holds Strings, Integers and Booleans under their keys. getFlag casts to Boolean, so calling
     * it for a key last read as a String or int throws ClassCastException.
     */
    private HashMap cache = new HashMap();
    private SettingsManager preferences = SettingsManager.getInstance();

    static {
        new HashSet<>(4).add("com.android.systemui");
    }

    private static LazyValue instance = new AppLockSettingsFactory();

    public static AppLockSettings getInstance() {
        return (AppLockSettings) instance.getValue();
    }

    /**
     * The preferences field only guards the read; the lookup itself goes through static
     * SettingsManager methods.
     */
    private synchronized String getString(final String key, final String defaultValue) {
        String result = defaultValue;
        if (preferences != null) {
            result = SettingsManager.getString(key, defaultValue);
            cache.put(key, result);
        }
        
        return result;
    }

    private synchronized int getInt(final String key) {
        final int defaultValue = 0;
        int result = defaultValue;

        if (preferences != null) {
            result = SettingsManager.getInt(key, defaultValue);
            cache.put(key, result);
        }

        return result;
    }

    /**
     * The write also updates the cache, so a later getFlag for this key returns the new value
     * without reading storage.
     */
    public final synchronized void putBoolean(final String key, boolean value) {
        if (preferences != null) {
            SettingsManager.putBoolean(key, value);
            cache.put(key, value);
        }
    }

    public final synchronized boolean getBoolean(final String key, boolean defaultValue) {
        boolean result = defaultValue;

        if (preferences != null) {
            result = SettingsManager.getBoolean(key, defaultValue);
            cache.put(key, result);
        }

        return result;
    }
    
    public final synchronized boolean getFlag(final String key) {
        // Any cached entry wins, even false. A missing key is read with default false and then
        // cached. Example: after putBoolean(k, true), getFlag(k) returns true from the cache.
        return cache.containsKey(key) ? ((Boolean) cache.get(key)).booleanValue() : getBoolean(key, false);
    }
    
    public final String getPackageList() {
        final String DEFAULT_STRING = "";
        return getString(AppLockKeys.PACKAGE_LIST_KEY, DEFAULT_STRING);
    }

    /**
     * True only when the stored int is exactly 1; a missing key reads as 0, which means not
     * activated.
     */
    public final boolean isActivated() {
        final int ACTIVATED = 1;
        return getInt(AppLockKeys.ACTIVATED_KEY) == ACTIVATED;
    }
    
    public final int getProblemDevices() {
        final String KEY = "applock_problem_devices";
        return getInt(KEY);
    }
}
