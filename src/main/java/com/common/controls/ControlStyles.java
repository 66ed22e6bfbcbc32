/*
 * Defines integer style codes from 0 to 9 and a public table of resource IDs. Code elsewhere can
 * use the codes and the table together.
 */
package com.common.controls;

public final class ControlStyles {

    public static final int STYLE_DANGER = 8;
    public static final int STYLE_DARK = 3;
    public static final int STYLE_INFO = 7;
    public static final int STYLE_LIGHT = 2;
    public static final int STYLE_MUTED = 9;
    public static final int STYLE_NONE = 0;
    public static final int STYLE_OUTLINE = 4;
    public static final int STYLE_PRIMARY = 1;
    public static final int STYLE_SECONDARY = 5;
    public static final int STYLE_SUCCESS = 6;
    /**
     * Holds ten entries, the same count as the style codes 0 through 9; the table is a public
     * mutable array, so its entries can be changed by any caller.
     */
    public static final int[] RESOURCE_IDS = new int[]{
            1828782096,
            1828782097,
            1828782098,
            1828782099,
            1828782100,
            1828782101,
            1828782102,
            1828782103,
            1828782104,
            1828782105};

    static {
        int[] styles = {1828782081, 1828782082, 1828782083, 1828782084, 1828782085, 1828782086, 1828782087};
    }

}
