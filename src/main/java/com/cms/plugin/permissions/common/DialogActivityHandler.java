/*
 * Forwards each message to a DialogActivity held through a weak reference and drops the message
 * once that activity has been collected, so delayed messages cannot keep the activity alive.
 */
package com.cms.plugin.permissions.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class DialogActivityHandler extends Handler {
    private WeakReference activityRef;

    public DialogActivityHandler(DialogActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        DialogActivity activity = (DialogActivity) activityRef.get();
        if (activity != null)
            activity.handleMessage(msg);
    }
}
