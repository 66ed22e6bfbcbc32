package com.cms.plugin.permissions.guide;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TutorialHandler extends Handler {
    private PermissionTutorialRoutingActivity activity;

    TutorialHandler(PermissionTutorialRoutingActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Case 1 comes once the settings page is open: it reports the page, then shows the
            // guide for the stored taskId. It has no break, so the message also reaches the base
            // handler.
            case 1:
                PermissionTutorialRoutingActivity.reportGuideClosed(this.activity);
                PermissionTutorialRoutingActivity.showGuide(this.activity, this.activity.taskId);
            default:
                super.handleMessage(message);
        }
    }
}
