/*
 * Tests for a prefix ignoring case; a null source gives false.
 */
package com.common.utils;

public final class StringPrefixUtils {

    public static boolean startsWithIgnoreCase(String source, String prefix)
    {
        return source == null ? false : source.toLowerCase().startsWith(prefix.toLowerCase());
    }
}
