package com.cms.accessibilitysupersdk.accessibilityopen;

import android.content.Intent;
import android.os.Looper;

import com.cms.accessibilitysupersdk.util.DebugLog;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so activity state is read and written off the main thread.
 */
final class AccessibilityPollTask extends TimerTask {

    private AccessibilityFacadeBaseActivity activity;
    AccessibilityPollTask(AccessibilityFacadeBaseActivity accessibilityFacadeActivity) {
        this.activity = accessibilityFacadeActivity;
    }

    @Override
    public final void run() {
        DebugLog.log(AccessibilityFacadeBaseActivity.TAG, "== isAccessibilitySettingsOn checking ");
        // Once the service is on, stop polling, fire the pending callback, and relaunch this
        // screen with the finish action.
        if (DeviceStateUtils.isAppLockServiceEnabled(activity.mActivity)) {
            DebugLog.log(AccessibilityFacadeBaseActivity.TAG, "== isAccessibilitySettingsOn checking  It is ok....");
            activity.cancelTimers();

            // Cleared after running so it fires at most once.
            if (activity.shouldCallback && AccessibilityFacadeBaseActivity.pendingCallback != null) {
                AccessibilityFacadeBaseActivity.pendingCallback.onComplete();
                AccessibilityFacadeBaseActivity.pendingCallback = null;
            }

            // Looper.loop below blocks this thread, so the count is reached only while the service
            // is still off.
            Looper.prepare();

            try {
                DebugLog.log(AccessibilityFacadeBaseActivity.TAG, "== isAccessibilitySettingsOn checking  It is ok then goto ");

                Intent intent = new Intent();
                intent.putExtra("action", "action_finis_self");
                intent.putExtra(AccessibilityFacadeBaseActivity.EXTRA_ACCESSIBILITY_STATE, true);

                // With NEW_TASK, CLEAR_TASK clears the task holding this screen. The new
                // instance's onCreate then finishes and broadcasts true.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(activity.mActivity, activity.mActivity.getClass());
                activity.mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.loop();
        }
        // After maxPollCount + 1 checks (121 with defaults), polling stops and the screen stays
        // until the user returns.
        ++activity.pollCount;
        if (activity.pollCount > activity.maxPollCount) {
            DebugLog.log(AccessibilityFacadeBaseActivity.TAG, "== isAccessibilitySettingsOn checking  It is time out now");
            activity.cancelTimers();
        }
    }
}
