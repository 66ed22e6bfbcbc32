/*
 * Wraps a single int index used by ActionConfig; clone copies the field and returns a separate
 * object.
 */
package com.cms.accessibilitysupersdk.modle.bean;

public final class IndexInfo implements Cloneable {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
