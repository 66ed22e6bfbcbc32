package com.cms.accessibilitysdk.activities;

public interface AccessibilityStateListener {
    void onAccessibilityStateChecked(boolean enabled);
}
