/*
 * Converts HTML text to a Spanned, falling back to an unstyled span of the raw text when the
 * platform Html API is unavailable.
 */
package com.common.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

/**
 * HTML工具方法
 * 
 */
public final class HtmlUtil
{
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String str)
    {
        try
        {
            // Only linkage errors are caught. The fallback keeps tags as literal text, so
            // "<b>x</b>" stays as those characters.
            return Html.fromHtml(str);
        } catch (NoClassDefFoundError | NoSuchMethodError e)
        {
            return new SpannableString(str);
        }
    }
}
