/*
 * Displays text upper-cased with the locale of the context's configuration, which is captured once
 * in the constructor; the view's stored text is unchanged, and focus changes are ignored.
 */
package com.cms.plugin.permissions.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod implements TransformationMethod {
  private Locale locale;

  public AllCapsTransformationMethod(Context context) {
    locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public final CharSequence getTransformation(CharSequence source, View view) {
    // The locale matters, for example Turkish maps i to dotted İ; null input stays null.
    return source != null ? source.toString().toUpperCase(locale) : null;
  }

  @Override
  public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {}
}
