package com.cms.accessibilitysupersdk.ui;

import com.cms.accessibilitysupersdk.ui.progresscontrol.ExpandListener;

/**
 * Both flags are fixed at construction and decide what expanding does.
 */
final class ProgressStepListener implements ExpandListener {
    private boolean autoSetup;
    private boolean restarted;
    private OneKeyPermissionActivity activity;

    ProgressStepListener(OneKeyPermissionActivity owner, boolean autoSetup, boolean restarted) {
        this.activity = owner;
        this.autoSetup = autoSetup;
        this.restarted = restarted;
    }

    @Override
    public final void onCollapsed() {
        activity.showStep(3);
    }

    @Override
    public final void onExpanded() {
        if (autoSetup) {
            activity.startAutoSetup(restarted);
        } else {
            // Same call OneKeyFlowListener makes when verification fails.
            activity.showStep(5);
        }
    }
}
