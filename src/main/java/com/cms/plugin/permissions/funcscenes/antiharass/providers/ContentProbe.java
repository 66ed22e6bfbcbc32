/*
 * Checks whether the SMS inbox, MMS parts, contact phone numbers and call log each have at least
 * one readable row. Each method answers true only for a non-null cursor with a positive count, and
 * closes the cursor in finally on every path. Any exception from a query, such as a
 * SecurityException when read permission is missing, becomes false, so callers can't tell no data
 * from no access.
 */
package com.cms.plugin.permissions.funcscenes.antiharass.providers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

public final class ContentProbe {
    /**
     * Inbox only, so messages in other SMS folders don't count for hasSms.
     */
    private static Uri smsInboxUri = Uri.parse("content://sms/inbox");
    private static String[] smsProjection = {
            "_id", "address", "person", "body", "date", "type", "thread_id"
    };

    private static Uri mmsPartUri = MmsPartContract.MMS_PART_URI;
    private static String[] mmsPartProjection = MmsPartContract.PROJECTION;

    static {
        Uri.parse("content://sms");
    }

    public static boolean hasMms(Context ctx) {
        Cursor cursor = null;
        try {
            // No row limit in this sort order, so the cursor covers every MMS part, unlike the
            // other three probes.
            cursor = ctx.getContentResolver().query(mmsPartUri, mmsPartProjection, null, null,
                    "_id asc");
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if(cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasSms(Context ctx) {
        Cursor cursor = null;
        try {
            // The sort string ends in "limit 1", which caps the result at one row when the
            // provider passes the sort order into its SQL; one row is enough for an existence
            // check.
            cursor = ctx.getContentResolver().query(smsInboxUri, smsProjection, null, null,
                    "_id asc limit 1");
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if(cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasContacts(Context context) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // A null projection asks for all columns; only the row count is used.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "_id asc limit 1");
            result = cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean hasCallLog(Context context) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "_id asc limit 1");
            result = (cursor != null && cursor.getCount() > 0);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
