package com.cms.accessibilitysupersdk.report;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects one event row as key/value pairs and sends it under the table name a subclass supplies.
 * Values stay in the instance, so reusing it resends earlier keys.
 */
public abstract class ReportBase {
    private ContentValues values = new ContentValues();

    protected abstract String getTableName();

    protected final void putInt(String key, int value) {
        this.values.put(key, Integer.valueOf(value));
    }

    protected final void putShort(String key, short value) {
        this.values.put(key, Short.valueOf(value));
    }

    /**
     * Null is stored as an empty string, so the key always appears in the output.
     */
    protected final void putString(String key, String rawValue) {
        String value = rawValue;
        if (value == null) {
            value = "";
        }
        if (!TextUtils.isEmpty(value)) {
            // '&' separates the pairs in toString()
            value = value.replace("&", "_");
        }
        this.values.put(key, value);
    }

    /**
     * Pairs come out in HashMap order, not insertion order, for example "a=1&b=x". The trailing
     * '&' is removed, and no pairs give "".
     */
    @Override
    public String toString() {
        Map<String, String> keyValueItems = null;
        if (this.values.valueSet() != null) {
            keyValueItems = new HashMap<>();
            for (Map.Entry<String, Object> keyValuePair : this.values.valueSet()) {
                keyValueItems.put(keyValuePair.getKey(), String.valueOf(keyValuePair.getValue()));
            }
        }
        if (keyValueItems == null) {
            return "";
        }
        StringBuilder sbPair = new StringBuilder();
        for (Map.Entry<String, String> entry : keyValueItems.entrySet()) {
            sbPair.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        if (sbPair.length() > 1) {
            sbPair.deleteCharAt(sbPair.length() - 1);
        }
        return sbPair.toString();
    }

    protected final void upload() {
        ReportManager.getInstance().sendEvent(getTableName(), toString());
    }

    /**
     * Same payload as upload(), but sent through the sink's forced mode.
     */
    protected final void uploadDirect() {
        ReportManager.getInstance().sendEventForced(getTableName(), toString());
    }
}
