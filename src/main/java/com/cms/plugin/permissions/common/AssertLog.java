/*
 * Logs the given message as an error, tagged with this class's canonical name, only when the
 * object is null; it never throws.
 */
package com.cms.plugin.permissions.common;

import android.util.Log;

public final class AssertLog {
    private static final String TAG = AssertLog.class.getCanonicalName();

    public static void logIfNull(Object object, String message) {
        if (object == null) {
            Log.e(TAG, message);
        }
    }
}
