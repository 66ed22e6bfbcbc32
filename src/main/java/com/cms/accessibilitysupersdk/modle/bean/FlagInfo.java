/*
 * Pairs an int flag with a String tag for ActionConfig. A field-by-field clone is enough here,
 * since the fields are a primitive and an immutable String.
 */
package com.cms.accessibilitysupersdk.modle.bean;

public final class FlagInfo implements Cloneable {
    private int flag;
    private String tag;

    public int getFlag() {
        return flag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
