/*
 * Continues after the notification tutorial by starting accessibility guide 47 with the stored
 * context. RunPendingCallback handles the pending callback when that guide ends.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.guide.GuideCallback;

final class NotifyTutorialCallback implements GuideCallback {
    private Context context;

    NotifyTutorialCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onFinished() {
        AccessibilityGuideManager.startGuide(context, 47, null, true, new RunPendingCallback());
    }
}
