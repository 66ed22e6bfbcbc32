/*
 * Tutorial callback for the entry-coded paths. When the tutorial finishes, it runs
 * runNotificationGuideDirect with the entry code supplied at construction (4, 161 or 162) and
 * sends no stat or report of its own.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.plugin.permissions.guide.GuideCallback;

final class NotificationGuideRetryCallback implements GuideCallback {

    private Context context;
    private Runnable runnable;
    private int code;

    NotificationGuideRetryCallback(Context context, Runnable runnable, int code) {

        this.context = context;
        this.runnable = runnable;
        this.code = code;
    }

    @Override
    public final void onFinished() {
        NotificationGuide.runNotificationGuideDirect(context, runnable, code);
    }
}
