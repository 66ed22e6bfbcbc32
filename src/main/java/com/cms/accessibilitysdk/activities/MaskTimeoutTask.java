package com.cms.accessibilitysdk.activities;

final class MaskTimeoutTask implements Runnable {
    private AccessibilityMaskActivity activity;

    MaskTimeoutTask(AccessibilityMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishSelf();
    }
}
