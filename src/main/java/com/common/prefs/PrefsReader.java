/*
 * Eagerly created singleton that reads integers from named private SharedPreferences, returning 0
 * when the key is absent. setContext must be called before getInt2, because the context field
 * starts as null.
 */
package com.common.prefs;

import android.content.Context;

public final class PrefsReader {

    public static PrefsReader getInstance() {
        return instance;
    }

    private static final PrefsReader instance = new PrefsReader();

    private PrefsReader() {
    }

    private Context context;

    public final void setContext(Context context) {
        this.context = context;
    }

    public final int getInt2(String prefsName, String key) {
        return this.context.getSharedPreferences(prefsName, 0).getInt(key, 0);
    }
}
