package com.cms.accessibilitysdk.activities;

/**
 * Shows the hint toast and the hint mask over the settings page once it has opened.
 */
final class DelayedToastTask implements Runnable {
    private OpenAccessibilityFacadeActivity activity;

    DelayedToastTask(OpenAccessibilityFacadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.makeAccessibilityToast();
        activity.makeAccessibilityMaskActivity();
    }
}
