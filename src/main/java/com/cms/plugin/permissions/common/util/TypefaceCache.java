/*
 * Loads typefaces from the assets fonts folder and memoizes them by asset name in a static,
 * synchronized Hashtable shared by all callers.
 */
package com.cms.plugin.permissions.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.Hashtable;

public final class TypefaceCache {

    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface loadTypeface(Context context, String assetName) {
        Typeface tf;
        // An empty or null name returns the default typeface without touching the cache.
        if( TextUtils.isEmpty(assetName)){
            tf = Typeface.DEFAULT;
            return tf;
        }

        tf = typefaceCache.get(assetName);
        if (tf == null) {
            tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetName);
            } catch (Exception e) {
                return tf;
            }
            if (tf != null) {
                typefaceCache.put(assetName, tf);
            }
        }

        if( tf == null ){
            tf = Typeface.DEFAULT;
        }

        return tf;
    }
}
