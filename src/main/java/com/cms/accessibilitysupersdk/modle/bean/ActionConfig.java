/*
 * Holds the configuration of one operation item: label, URL, action, keywords, nested step, index,
 * target, flag and switch info, a title and a priority. ready, skipped and finished start false
 * and can only be set to true through the mark methods. clone gives a copy whose keywords array
 * and nested info objects are separate, so changing them on the copy leaves the original as it
 * was.
 */
package com.cms.accessibilitysupersdk.modle.bean;

/*
 * 操作项配置实体类
 */
public final class ActionConfig implements Cloneable {
    private String label;
    private boolean enabled;
    private String url;
    private String action;
    private String[] keywords;
    private StepInfo stepInfo;
    private IndexInfo indexInfo;
    private TargetInfo targetInfo;
    private FlagInfo flagInfo;
    private SwitchInfo switchInfo;
    private boolean skipped;
    private boolean ready = false;
    private boolean finished = false;
    private String title;
    /**
     * Defaults to 0 until setPriority is called.
     */
    private int priority = 0;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public StepInfo getStepInfo() {
        return stepInfo;
    }

    public void setStepInfo(StepInfo stepInfo) {
        this.stepInfo = stepInfo;
    }

    public FlagInfo getFlagInfo() {
        return flagInfo;
    }

    public void setFlagInfo(FlagInfo flagInfo) {
        this.flagInfo = flagInfo;
    }

    public SwitchInfo getSwitchInfo() {
        return switchInfo;
    }

    public void setSwitchInfo(SwitchInfo switchInfo) {
        this.switchInfo = switchInfo;
    }

    public IndexInfo getIndexInfo() {
        return indexInfo;
    }

    public void setIndexInfo(IndexInfo indexInfo) {
        this.indexInfo = indexInfo;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(TargetInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isReady() {
        return ready;
    }

    public void markReady() {
        ready = true;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void markSkipped() {
        skipped = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Object.clone first copies the primitives and progress flags as they stand and shares every
     * reference. Each non-null array or info object is then replaced by its own clone. Null
     * members stay null, and Strings stay shared because they are immutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ActionConfig copy = (ActionConfig) super.clone();

        if (keywords != null) {
            // The array clone copies element references; the keyword Strings themselves are
            // shared.
            copy.keywords = keywords.clone();
        }
        if (flagInfo != null) {
            copy.flagInfo = (FlagInfo) flagInfo.clone();
        }
        if (stepInfo != null) {
            copy.stepInfo = (StepInfo) stepInfo.clone();
        }
        if (indexInfo != null) {
            copy.indexInfo = (IndexInfo) indexInfo.clone();
        }
        if (switchInfo != null) {
            copy.switchInfo = (SwitchInfo) switchInfo.clone();
        }
        if (targetInfo != null) {
            copy.targetInfo = (TargetInfo) targetInfo.clone();
        }
        return copy;
    }
}
