/*
 * Names a target by a String and classifies it by an int type for ActionConfig. clone returns a
 * field-by-field copy, which is independent of the original because both fields are immutable
 * values.
 */
package com.cms.accessibilitysupersdk.modle.bean;

public final class TargetInfo implements Cloneable {
    private String targetName;
    private int targetType;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetType() {
        return targetType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
