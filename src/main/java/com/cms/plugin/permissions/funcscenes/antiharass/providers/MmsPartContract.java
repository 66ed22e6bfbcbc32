/*
 * Holds the MMS part URI and the four column names that ContentProbe.hasMms queries from it.
 */
package com.cms.plugin.permissions.funcscenes.antiharass.providers;

import android.net.Uri;

public final class MmsPartContract {
    public static final Uri MMS_PART_URI = Uri.parse("content://mms/part");
    public static final String[] PROJECTION;

    static {
        Uri.parse("content://mms-sms");
        PROJECTION = new String[]{
                "_id", "mid", "text", "_data"
        };
    }
}
