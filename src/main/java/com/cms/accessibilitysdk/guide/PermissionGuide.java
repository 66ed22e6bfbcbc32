package com.cms.accessibilitysdk.guide;

import android.app.Activity;

import com.cms.accessibilitysdk.activities.AccessibilityStateListener;
import com.cms.accessibilitysdk.activities.OpenAccessibilityFacadeActivity;
import com.cms.accessibilitysdk.stats.AccessibilityStatsReporter;

/**
 * Guides the user through the accessibility settings with the facade's hint; the listener hears
 * when the user is back and the service has been turned on.
 */
public final class PermissionGuide implements AccessibilityStateListener {
    private Activity activity;
    private PermissionGuideListener listener;

    public PermissionGuide(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PermissionGuideListener listener) {
        this.listener = listener;
    }

    public void show() {
        OpenAccessibilityFacadeActivity.jumpToAccessibilitySetting(activity, AccessibilityStatsReporter.SOURCE_DEFAULT, this);
    }

    @Override
    public void onAccessibilityStateChecked(boolean enabled) {
        if (enabled && listener != null) {
            listener.onGuideFinished();
        }
    }
}
