package com.cms.accessibilitysdk.guide;

import android.app.Activity;

import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeBaseActivity;
import com.cms.accessibilitysupersdk.accessibilityopen.JumpCallback;

/**
 * Guides the user to the accessibility settings with the guide overlay; the listener hears when
 * the service has been turned on.
 */
public final class PermissionGuide implements JumpCallback {
    private Activity activity;
    private PermissionGuideListener listener;

    public PermissionGuide(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PermissionGuideListener listener) {
        this.listener = listener;
    }

    public void show() {
        AccessibilityFacadeBaseActivity.jumpToAccessibilitySetting(activity, listener != null, this, null, true);
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onGuideFinished();
        }
    }
}
