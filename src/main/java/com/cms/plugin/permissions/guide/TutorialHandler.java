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
            // Case 1 closes all tips, then reopens the target for the stored taskId. It has no
            // break, so the message also reaches the base handler.
            case 1:
                PermissionTutorialRoutingActivity.dismissAllTips(this.activity);
                this.activity.startTargetIntent(this.activity.taskId);
            default:
                super.handleMessage(message);
        }
    }
}
