/*
 * Looks up a configuration value by asking a fixed content provider for the MIME type of a URI
 * whose last path segment encodes the section and key. getConfig builds that segment and queryType
 * runs the lookup, so the type string returned by ContentResolver.getType is the value itself. Any
 * exception thrown during the lookup is swallowed and yields null.
 */
package com.common.cloud;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class CloudConfigReader {

    private static final Uri CUBE_URI = Uri.parse("content://cn.ks.cm.antivirus.config.CloudConfigDataProvider/cube");

    private final ContentResolver resolver;

    public CloudConfigReader(Context context) {
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    private String queryType(String path) {
        String type = null;
        try {
            Uri uri = Uri.withAppendedPath(CUBE_URI, path);
            type = this.resolver.getType(uri);
            return type;
        } catch (Throwable e) {
            return type;
        }
    }

    public final String getConfig(String section, String key) {
        // Example: section "s" and key "k" give the path segment "s##k", which is appended to the
        // cube URI.
        String path = section + "##" + key;
        String value = queryType(path);
        return value == null ? null : value;
    }
}
