package com.cms.accessibilitysupersdk.ui;

import com.cms.accessibilitysupersdk.ui.progresscontrol.ProgressCompleteCallback;

final class ProgressTickListener implements ProgressCompleteCallback {
    private OneKeyPermissionActivity activity;

    ProgressTickListener(OneKeyPermissionActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onComplete() {
        activity.finishDelayed(AccessibilityPermissionManager.isFeatureEnabled() ? 3000L : 2000L);
    }
}
