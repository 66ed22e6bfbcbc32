/*
 * Text view base for custom fonts: the constructor reads the font path, bold and all-caps
 * attributes the same way as TypefacedButton, and the class records the value passed to
 * setMaxLines so callers can read it back. isEnglishLocale is shared with TypefacedButton to limit
 * the caps transformation to English. onLayout and setSingleLine only delegate to TextView, and
 * setOnLayoutListener has an empty body.
 */
package com.cms.plugin.permissions.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cms.plugin.permissions.ViewStyleables;
import com.cms.plugin.permissions.common.util.TypefaceCache;

import java.util.Locale;

public class TypefacedTextView extends TextView {

  private String fontPath;

  public TypefacedTextView(Context context) {
    this(context, null);
  }

  public TypefacedTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other constructors reach this one with defStyle 0, as does AutoFitTextView's two-argument
   * call.
   */
  public TypefacedTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.TYPEFACED_TEXT_VIEW, defStyle, 0);
    fontPath = a.getString(0);
    
    // An absent attribute gives null, which becomes empty so the font-loading check below skips
    // it.
    if (TextUtils.isEmpty(fontPath)) {
      fontPath = "";
    }

    boolean bold = a.getBoolean(1, false);
    TextPaint tp = getPaint();
    tp.setFakeBoldText(bold);
    boolean allCaps = isEnglishLocale(context) && a.getBoolean(2, false);
    if (allCaps) {
      setTransformationMethod(new AllCapsTransformationMethod(context));
    }

    if (!TextUtils.isEmpty(fontPath)) {
      try {
        Typeface typeface = TypefaceCache.loadTypeface(getContext(), fontPath);

        if (typeface != null) {
          setTypeface(typeface);
        }

      } catch (Exception e) {
      }
    }

    a.recycle();
  }

  public static boolean isEnglishLocale(Context context) {
    Locale locale = context.getResources().getConfiguration().locale;
    if(locale != null){
       // Compares the language only, so en_US and en_GB both count as English.
       return Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }
    return false;
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }


  private int maxLines;
  public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
  }
  @Override
  public void setSingleLine(boolean singleLine) {
    super.setSingleLine(singleLine);
  }

  @Override
  public void setMaxLines(int maxlines) {
    super.setMaxLines(maxlines);
    // This is the only write to maxLines; getMaxLinesInternal returns 0 if this has never run.
    maxLines = maxlines;
  }
  
  public int getMaxLinesInternal() {
    return maxLines;
  }
}
