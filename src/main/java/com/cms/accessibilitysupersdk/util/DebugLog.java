package com.cms.accessibilitysupersdk.util;

import android.util.Log;

public final class DebugLog {
    /**
     * Always writes, with no debug-mode check; every tag gets the "ASS--" prefix.
     */
    public static void log(String tag, String content) {
        Log.d("ASS--" + tag, content);
    }

    public static void logDebug(String content) {
        log("DebugLog", content);
    }
}
