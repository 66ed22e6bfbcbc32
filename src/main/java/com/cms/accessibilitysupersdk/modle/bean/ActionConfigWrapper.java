/*
 * Holder for a single ActionConfig. clone copies the wrapper and, when a config is set, copies it
 * too through ActionConfig.clone, so the original and the copy do not share one config object.
 */
package com.cms.accessibilitysupersdk.modle.bean;

public final class ActionConfigWrapper implements Cloneable {
    private ActionConfig config;

    public ActionConfig getConfig() {
        return config;
    }

    public void setConfig(ActionConfig config) {
        this.config = config;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ActionConfigWrapper copy = (ActionConfigWrapper) super.clone();
        if (config != null) {
            copy.config = (ActionConfig) config.clone();
        }
        return copy;
    }
}
