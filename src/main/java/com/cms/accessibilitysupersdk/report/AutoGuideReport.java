package com.cms.accessibilitysupersdk.report;

public final class AutoGuideReport extends ReportBase {
    @Override
    protected final String getTableName() {
        return "cmsecurity_cn_auto_guide";
    }

    /**
     * Shortcut that always reports havePermission as 0.
     */
    public final void reportScene(String scene, byte action) {
        reportSceneAction(scene, (byte) 0, action);
    }

    /**
     * have_right and action are sent as the raw bytes widened to short.
     */
    public final void reportSceneAction(String scene, byte havePermission, byte action) {
        putString("scene", scene);
        putShort("have_right", (short) havePermission);
        putShort("action", (short) action);
        upload();
    }
}
