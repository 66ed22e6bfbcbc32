package com.cms.accessibilitysupersdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled row of the one-key screen holding one or more PermissionItem.
 */
public final class PermissionGroup {
    public String name;
    public List items = new ArrayList();

    public PermissionGroup(String name, List items) {
        this.name = name;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void updateItem(int id, byte status) {
        for (int i = 0; i < items.size(); i++) {
            PermissionItem item = (PermissionItem) items.get(i);
            if (item.getId() == id) {
                item.setStatus(status);
            }
        }
    }

    /** 3 when every item is fixed, 2 when one is missing, otherwise 0 (not checked). */
    public int getStatus() {
        int status = 3;
        for (int i = 0; i < items.size(); i++) {
            byte s = ((PermissionItem) items.get(i)).getStatus();
            if (s == 2) {
                return 2;
            }
            if (s != 3) {
                status = 0;
            }
        }
        return status;
    }
}
