/*
 * Null-tolerant wrapper around one named SharedPreferences store opened in private, multi-process
 * mode. If the context is null or opening fails, both fields stay null: reads return the caller's
 * default and writes are dropped. putInt only stages a change on the shared editor, and nothing is
 * saved until commit runs, which returns false when there is no editor.
 */
package com.cms.plugin.permissions.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPrefs(Context context, String storeName) {
        if (context != null) {
            try {
                prefs = context.getSharedPreferences(storeName,
                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                // One editor is kept for the object's whole life, so staged puts accumulate until
                // commit.
                editor = prefs.edit();
            } catch (Exception e) {
            }
        }
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return (prefs != null) ? prefs.getBoolean(key, defValue) : defValue;
    }

    public final int getInt(String key, int defValue) {
        return (prefs != null) ? prefs.getInt(key, defValue) : defValue;
    }

    public final void putInt(String key, int value) {
        if (editor != null)
            editor.putInt(key, value);
    }

    public final boolean commit() {
        return (editor != null) ? editor.commit() : false;
    }

}
