/*
 * Plain holder for the parts of an Intent: action, explicit component, one String extra, one int
 * extra, data scheme parts and a MIME type, plus a visible flag. ModelParseBean.buildIntent reads
 * it and applies each part only when the strings it needs are non-empty.
 */
package com.cms.accessibilitysupersdk.modle.bean;

/**
 * 用于跳转页面时候接收意图
 */
public final class IntentBean {
    private boolean visible;

    private String action;

    /**
     * The explicit component is set only when both packageName and className are non-empty.
     */
    private String packageName;

    private String className;

    /**
     * Applied as a String extra only when both extraKey and extraValue are non-empty.
     */
    private String extraKey;

    private String extraValue;

    /**
     * When this key is non-empty, extraIntValue is sent with it, so the default 0 is sent if only
     * the key is set.
     */
    private String extraIntKey;

    private int extraIntValue;

    private String mimeType;
    /**
     * Combined by Uri.fromParts into scheme:part only when both this and dataSchemeSpecificPart
     * are non-empty.
     */
    private String dataScheme;
    private String dataSchemeSpecificPart;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setDataScheme(String scheme) {
        this.dataScheme = scheme;
    }

    public void setDataSchemeSpecificPart(String ssp) {
        this.dataSchemeSpecificPart = ssp;
    }

    public String getDataScheme() {
        return dataScheme;
    }

    public String getDataSchemeSpecificPart() {
        return dataSchemeSpecificPart;
    }

    public void setExtraIntKey(String extraIntKey) {
        this.extraIntKey = extraIntKey;
    }

    public String getExtraIntKey() {
        return extraIntKey;
    }

    public void setExtraIntValue(int extraIntValue) {
        this.extraIntValue = extraIntValue;
    }

    public int getExtraIntValue() {
        return extraIntValue;
    }
}
