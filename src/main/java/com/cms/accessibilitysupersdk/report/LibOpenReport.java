package com.cms.accessibilitysupersdk.report;

public final class LibOpenReport extends ReportBase {
    @Override
    protected final String getTableName() {
        return "cmsecurity_cn_libopen";
    }

    /**
     * Byte arguments are sent widened to short, and ver is fixed at 1 for this table.
     */
    public final void reportLibOpen(byte typeId, String findText, byte result, String rom, byte scene) {
        putShort("typeid", (short) typeId);
        putString("findtext", findText);
        putShort("result", (short) result);
        putString("rom", rom);
        putShort("scene", (short) scene);
        putShort("ver", (short) 1);
        upload();
    }
}
