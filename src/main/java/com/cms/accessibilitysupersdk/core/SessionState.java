package com.cms.accessibilitysupersdk.core;

import android.os.Bundle;
import android.util.SparseArray;

import com.cms.accessibilitysupersdk.modle.AccessibilityInternalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of one guide session ("AccessibilitySetting"): the permission groups to fix, the texts
 * of the one-key screen and the flags that steer the auto setup.
 */
public final class SessionState {
    public ArrayList groups = new ArrayList();
    private AccessibilityInternalSetting settings = new AccessibilityInternalSetting();
    private SparseArray<String> cache = new SparseArray<String>();
    private boolean forced;
    private boolean dismissed;
    private boolean manual;
    private int step = 1;
    private Bundle extras;
    private String key;
    private String title;
    private String summary;
    private String targetPackage;
    private String action;

    public void addItem(String title, PermissionItem item) {
        List items = new ArrayList();
        items.add(item);
        addGroup(title, items);
    }

    public void addGroup(String title, List<PermissionItem> items) {
        groups.add(new PermissionGroup(title, items));
    }

    /** Binds the session to its scene; the scene id travels as getSettings().getId(). */
    public void applySetting(int scene) {
        settings.setValue(scene);
        dismissed = false;
    }

    public AccessibilityInternalSetting getSettings() {
        return settings;
    }

    /** Service names per permission id, used to check notification-listener items. */
    public SparseArray<String> getCache() {
        return cache;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }

    /** Strict auto setup: the session only counts as done when the manual fix succeeded. */
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /** The user starts the auto setup himself: level 2 of the one-key screen. */
    public void markManual() {
        manual = true;
        step = 2;
    }

    public boolean isFinished() {
        return manual;
    }

    public int getStep() {
        return step;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
