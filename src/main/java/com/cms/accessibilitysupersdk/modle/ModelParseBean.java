/*
 * Holds one parsed guide model: a step list, the intent description, a group name, a type id, a
 * delay and status flags. buildIntent turns the IntentBean into an Intent. isIntentResolvable
 * checks that Intent against the package manager, and launch starts it. launch reports failures
 * through AccessGuideFailReport together with typeId.
 */
package com.cms.accessibilitysupersdk.modle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.cms.accessibilitysupersdk.modle.bean.IntentBean;
import com.cms.accessibilitysupersdk.util.DebugLog;
import com.cms.plugin.permissions.report.AccessGuideFailReport;

import java.util.List;

public final class ModelParseBean {

    private List stepBeanList;

    private IntentBean intentBean;

    private String describe;

    private String romConfigValue;

    private String group;

    /**
     * This flag can only go from false to true through markGroupSuccess; no method clears it.
     */
    private boolean groupSuccess = false;

    private int typeId;

    private int delayTime;

    private boolean stop;
    private boolean fixed;

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public List getStepBeanList() {
        return stepBeanList;
    }

    public void setStepBeanList(List stepBeanList) {
        this.stepBeanList = stepBeanList;
    }

    public IntentBean getIntentBean() {
        return intentBean;
    }

    public void setIntentBean(IntentBean intentBean) {
        this.intentBean = intentBean;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getRomConfigValue() {
        return romConfigValue;
    }

    public void setRomConfigValue(String romConfigValue) {
        this.romConfigValue = romConfigValue;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isGroupSuccess() {
        return groupSuccess;
    }

    public void markGroupSuccess() {
        groupSuccess = true;
    }

    /**
     * Returns true when at least one activity matches the built intent under MATCH_DEFAULT_ONLY.
     * That filter counts only activities that declare CATEGORY_DEFAULT, which is what
     * startActivity needs to resolve an implicit intent.
     */
    public boolean isIntentResolvable(Context context) {
        Intent intent = buildIntent();

        return context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Each IntentBean part is applied only when its strings are non-empty, so a bean with all
     * fields empty yields a bare Intent. intentBean must be set before this runs.
     */
    private Intent buildIntent() {
        Intent intent = new Intent();
        IntentBean intentBean = this.intentBean;

        String packageName = intentBean.getPackageName();
        String className = intentBean.getClassName();
        // The component needs both package and class; with only one of them, resolution depends on
        // the action and data.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            intent.setComponent(new ComponentName(packageName, className));
        }
        //设置action
        String action = intentBean.getAction();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        String extraKey = intentBean.getExtraKey();
        String extraValue = intentBean.getExtraValue();
        if (!TextUtils.isEmpty(extraKey) && !TextUtils.isEmpty(extraValue)) {
            intent.putExtra(extraKey, extraValue);
        }
        String extraIntKey = intentBean.getExtraIntKey();
        // The int extra is added whenever its key is non-empty, even when getExtraIntValue is 0.
        if (!TextUtils.isEmpty(extraIntKey)) {
            intent.putExtra(extraIntKey, intentBean.getExtraIntValue());
        }
        String dataScheme = intentBean.getDataScheme();
        String dataSchemeSpecificPart = intentBean.getDataSchemeSpecificPart();
        // For example, scheme "package" and part "com.example.app" become package:com.example.app,
        // with no fragment.
        if (!TextUtils.isEmpty(dataScheme) && !TextUtils.isEmpty(dataSchemeSpecificPart)) {
            Uri uri = Uri.fromParts(dataScheme, dataSchemeSpecificPart, null);
            intent.setData(uri);
        }
        return intent;
    }

    /**
     * 发起跳转
     */
    public void launch(Context context) {
        // Any exception from building or starting the intent, such as ActivityNotFoundException
        // when nothing resolves, is caught and printed, then reported with the byte 4 and this
        // model's typeId. Nothing is thrown to the caller.
        try {
            Intent intent = buildIntent();

            context.startActivity(intent);

            // Logs the component for an explicit intent, otherwise the action, which may be null.
            if (intent.getComponent() != null) {
                DebugLog.logDebug("跳页面" + intent.getComponent().toString());
            } else {
                DebugLog.logDebug("跳页面" + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();

            new AccessGuideFailReport((byte) 4, typeId).report();
        }
    }

    @Override
    public String toString() {
        return "ModelParseBean{" +
                "id='" + (String) null + '\'' +
                ", describe='" + describe + '\'' +
                ", group='" + group + '\'' +
                ", groupSuccess=" + groupSuccess +
                ", intentBean=" + intentBean +
                ", romConfigValue='" + romConfigValue + '\'' +
                ", stepBeanList=" + stepBeanList +
                ", typeId=" + typeId +
                ", delayTime=" + delayTime +
                ", stop=" + stop +
                ", fixed=" + fixed +
                '}';
    }
}
