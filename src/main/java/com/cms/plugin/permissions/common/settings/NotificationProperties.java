/*
 * Reads string values from notification.properties in the app's private "files" directory. Both
 * readers clear one shared static Properties object and reload the whole file on every call, so
 * each lookup reflects the file's current contents. isApplied is true only when the stored value
 * is exactly "true", and hasProperty reports whether a key has a non-empty value. A missing file
 * gives an empty string from readProperty and false from hasProperty; read errors are logged
 * through DebugMode.
 */
package com.cms.plugin.permissions.common.settings;

import android.content.Context;
import android.text.TextUtils;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.log.DebugMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public final class NotificationProperties {

    private static NotificationProperties sInstance = null;

    public static synchronized NotificationProperties getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationProperties();
        }
        return sInstance;
    }

    private NotificationProperties() {
        // sProperties is created only here, so getInstance must have run before the static
        // hasProperty is called.
        sProperties = new Properties();
    }

    public final synchronized boolean isApplied() {
        String applied = "false";
        // readProperty can return null when the file lacks the key; "true".equals treats that as
        // false.
        applied = readProperty(PROPERITY_KEY_IS_APPLIED);
        return "true".equals(applied);
    }

    /**
     * False for a missing file, a missing key, an empty value, or a load failure that left the key
     * unread.
     */
    public static boolean hasProperty(final String name) {
        boolean has = false;
        File dotPropertiesFile = new File(getFilePath());
        if (!dotPropertiesFile.exists()) {
            return has;
        }
        String value = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(dotPropertiesFile);
            // Clearing first drops keys left over from an earlier load, so a key removed from the
            // file is no longer reported.
            sProperties.clear();
            sProperties.load(in);
            value = sProperties.getProperty(name);
        } catch (FileNotFoundException e) {
            DebugMode.logError("NotificationProperty", ".properties Not Found Exception", e);
        } catch (IOException e) {
            DebugMode.logError("NotificationProperty", ".properties IO Exception", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        has = !TextUtils.isEmpty(value);
        return has;
    }

    private synchronized String readProperty(final String name) {
        String value = "";
        File dotPropertiesFile = new File(getFilePath());
        if (!dotPropertiesFile.exists()) {
            return value;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(dotPropertiesFile);
            sProperties.clear();
            sProperties.load(in);
            // getProperty gives null for an absent key, so callers can receive null as well as the
            // empty-string default.
            value = sProperties.getProperty(name);
        } catch (FileNotFoundException e) {
            DebugMode.logError("NotificationProperty", ".properties Not Found Exception", e);
        } catch (IOException e) {
            DebugMode.logError("NotificationProperty", ".properties IO Exception", e);
        } catch (Exception e) {
            DebugMode.logError("NotificationProperty", ".properties Exception", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    /**
     * Resolves the app's "files" directory through getDir; if that throws, it falls back to a
     * hard-coded /data/data/<package>/files path.
     */
    private static String getFilePath() {
        Context context = null;
        try {
            context = PermissionsApplication.getAppContext();
            String path = context.getDir("files", Context.MODE_PRIVATE)
                    .getAbsolutePath();
            return path + File.separator
                    + PROPERTIES_FILE_NAME;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/data/data/" + context.getPackageName() + "/files"
                + File.separator + PROPERTIES_FILE_NAME;
    }

    private static Properties sProperties = null;

    public static final String PROPERITY_KEY_IS_APPLIED = "properity_key_is_applied";
    private static final String PROPERTIES_FILE_NAME = "notification.properties";
}
