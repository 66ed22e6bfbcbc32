/*
 * Button that applies three attributes from its styleable at construction: a font path loaded
 * through TypefaceCache, fake-bold paint, and an all-caps display that takes effect only when the
 * device language is English. A font that throws while loading or comes back null leaves the
 * default typeface.
 */
package com.cms.plugin.permissions.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.cms.plugin.permissions.ViewStyleables;
import com.cms.plugin.permissions.common.util.TypefaceCache;

public class TypefacedButton extends Button {

  private String fontPath;

  public TypefacedButton(Context context) {
    this(context, null);
  }

  public TypefacedButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TypefacedButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.TYPEFACED_BUTTON, defStyle, 0);
    fontPath = a.getString(0);

    if (TextUtils.isEmpty(fontPath)) {
      fontPath = "";
    }

    boolean bold = a.getBoolean(1, false);
    TextPaint tp = getPaint();
    tp.setFakeBoldText(bold);

    // Uses TypefacedTextView's locale check, so in a French locale the caps attribute is ignored.
    boolean allCaps = TypefacedTextView.isEnglishLocale(context) && a.getBoolean(2, false);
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

    // Recycled last, after every attribute has been read.
    a.recycle();
  }
}
