package com.cms.accessibilitysupersdk.report;

public final class ShadeReport extends ReportBase {
    public static byte STATE_FIRST = 1;
    public static byte STATE_SECOND = 2;
    public static byte TYPE_FIRST = 1;
    public static byte TYPE_SECOND = 2;

    @Override
    public final String getTableName() {
        return "cmsecurity_cn_shade_new";
    }

    /**
     * Byte arguments are widened to short with their sign kept, so a byte of -1 is sent as -1, not
     * 255.
     */
    public final void reportShade(byte TYPE, String what, byte state, byte type, short showed) {
        putShort("source", (short) TYPE);
        putString("ui_version", what);
        putShort("final_result", (short) state);
        putShort("button_click", (short) type);
        putShort("num_success", showed);
        putInt("ver", 1);
        upload();
    }
}
