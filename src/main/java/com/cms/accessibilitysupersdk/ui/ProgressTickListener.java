package com.cms.accessibilitysupersdk.ui;

import com.cms.accessibilitysupersdk.ui.progresscontrol.ProgressCompleteCallback;

final class ProgressTickListener implements ProgressCompleteCallback {
    private OneKeyPermissionActivity activity;

    ProgressTickListener(OneKeyPermissionActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onComplete() {
        OneKeyPermissionActivity.access$3300(activity, AccessibilityPermissionManager.isFeatureEnabled() ? 3000L : 2000L);
    }
}
