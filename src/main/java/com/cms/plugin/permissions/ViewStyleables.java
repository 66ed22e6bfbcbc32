package com.cms.plugin.permissions;

/**
 * Attribute arrays for the typefaced and auto-fit views, read by index: 0 font asset path,
 * 1 bold, 2 all caps; AUTO_FIT_TEXT_VIEW 0 minimum text size.
 */
public final class ViewStyleables {

    public static final int[] TYPEFACED_TEXT_VIEW = R.styleable.TypefacedTextView;

    public static final int[] TYPEFACED_BUTTON = R.styleable.TypefacedButton;

    public static final int[] AUTO_FIT_TEXT_VIEW = R.styleable.AutoFitTextView;

    private ViewStyleables() {
    }
}
