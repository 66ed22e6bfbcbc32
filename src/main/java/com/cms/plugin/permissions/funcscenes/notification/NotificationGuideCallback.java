/*
 * Tutorial callback for showNotificationGuide. When the tutorial finishes, it sends stat 201 with
 * false, as the accessibility dialog callback does, and then runs runNotificationGuide with the
 * stored context and runnable.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.guide.GuideCallback;

final class NotificationGuideCallback implements GuideCallback {
    private Context context;
    private Runnable runnable;

    NotificationGuideCallback(Context context, Runnable runnable) {
        this.context = context;
        this.runnable = runnable;
    }


    @Override
    public final void onFinished() {
        AccessibilityHelper.sendStat(false, 201);
        NotificationGuide.runNotificationGuide(context, runnable);
    }
}
