/*
 * Describes one switch item by key, label, value and summary strings, plus enabled and visible
 * flags, and is nested in ActionConfig. clone uses Object.clone. Since every field is a String or
 * boolean, the copy can be changed through its setters without affecting the original.
 */
package com.cms.accessibilitysupersdk.modle.bean;

public final class SwitchInfo implements Cloneable {
    private String key;
    private String label;
    private String value;
    private String summary;
    /**
     * enabled and visible both default to false until set.
     */
    private boolean enabled;
    private boolean visible;

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getValue() {
        return value;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
