package com.cms.accessibilitysdk.activities;

import android.content.Intent;

import com.cms.accessibilitysupersdk.accessibilityGuide.AccessibilityServicePoller;

import java.util.TimerTask;

/**
 * Polls every second on the timer thread; once the service is on it stops and brings the facade
 * back with the finish action.
 */
final class AccessibilityCheckTask extends TimerTask {
    private OpenAccessibilityFacadeActivity activity;

    AccessibilityCheckTask(OpenAccessibilityFacadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AccessibilityServicePoller.isAccessibilityServiceEnabled(activity.mActivity)) {
            activity.freeTimeTask();
            try {
                Intent intent = new Intent(activity.mActivity, OpenAccessibilityFacadeActivity.class);
                intent.putExtra("action", "action_finis_self");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
