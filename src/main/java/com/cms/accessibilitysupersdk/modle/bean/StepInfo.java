/*
 * Holds a step's String value, int type and int delay for ActionConfig. Every field is a primitive
 * or an immutable String, so the Object.clone copy shares nothing that can be changed in place.
 */
package com.cms.accessibilitysupersdk.modle.bean;

public final class StepInfo implements Cloneable {
    private String value;
    private int type;
    private int delay;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
