/*
 * Report base whose payload is a set of typed key-value pairs kept in ContentValues. Subclasses
 * fill it through the put methods, and report sends the serialized pairs through ReportDispatcher.
 */
package com.cms.plugin.permissions.common.report;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 以ContentValues保存上报参数，toString()拼接为 key=value&key=value 形式。
 */
public abstract class ReportParams extends BaseReport {
    private ContentValues _map;

    public ReportParams() {
        super();
        _map = new ContentValues();
    }

    protected final void putInt(String name, int value) {
        _map.put(name, value);
    }

    protected final void putShort(String name, short value) {
        _map.put(name, value);
    }

    /**
     * Null becomes empty, and each & inside a value becomes _ so it cannot split the pairs. Keys
     * are not changed. Putting the same name twice keeps only the last value.
     */
    public final void putString(String name, String value) {
        if (value == null) {
            value = "";
        }
        if (!TextUtils.isEmpty(value)) {
            value = value.replace("&", "_");
        }
        _map.put(name, value);
    }

    protected final void putZeroLong(String name) {
        // Stores a Long zero, which serializes as 0.
        _map.put(name, 0l);
    }

    @Override
    public String toString() {

        Map<String, String> mValues = null;
        if (_map.valueSet() == null) {
            mValues = null;
        } else {
            // Pairs come out in HashMap iteration order, so their order in the string is not
            // fixed.
            mValues = new HashMap<String, String>();
            for (Map.Entry<String, Object> entry : _map.valueSet()) {
                mValues.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (mValues == null) {
            return "";
        }
        StringBuilder param = new StringBuilder();
        for (Map.Entry<String, String> back : mValues.entrySet()) {
            String value = back.getValue();
            String key = back.getKey();
            param.append(key).append("=").append(value).append("&");
        }
        // Strips the trailing & left by the loop. With no pairs the result is the empty string,
        // which ReportDispatcher drops.
        if (param.length() > 1) {
            //去除最后的'&'
            param.deleteCharAt(param.length() - 1);
        }
        return param.toString();
    }

    /**
     * Skips BaseReport's debug log and goes straight to the dispatcher.
     */
    @Override
    public void report() {
        ReportDispatcher.report(this);
    }

}
