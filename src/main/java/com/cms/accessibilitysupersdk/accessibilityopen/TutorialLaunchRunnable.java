package com.cms.accessibilitysupersdk.accessibilityopen;

import android.content.Intent;

import com.cms.plugin.permissions.guide.tutorial.NotifyPermissionTutorialActivity;

//打开VIVO的教程
final class TutorialLaunchRunnable implements Runnable {
    private AccessibilityFacadeBaseActivity activity;

    TutorialLaunchRunnable(AccessibilityFacadeBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the tutorial in its own task with no transition. CLEAR_TOP brings back an existing
     * instance rather than stacking another.
     */
    @Override
    public final void run() {
        Intent intent = new Intent(
                activity.mActivity,
                NotifyPermissionTutorialActivity.class);

        intent.putExtra("extra_from", 902);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.mActivity.startActivity(intent);
    }
}
