package com.cms.accessibilitysupersdk.core;

/**
 * One permission of a guide session. Status uses the codes of
 * AccessibilityPermissionManager.checkPermissionStatus: 2 missing, 3 fixed, 0 not checked yet.
 */
public final class PermissionItem {
    private int id;
    private boolean forced;
    private byte status = 0;

    public PermissionItem(int id, boolean forced) {
        this.id = id;
        this.forced = forced;
    }

    public int getId() {
        return id;
    }

    public boolean isForced() {
        return forced;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
