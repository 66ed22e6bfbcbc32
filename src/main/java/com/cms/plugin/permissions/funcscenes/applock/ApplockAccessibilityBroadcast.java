/*
 * Receives the hand-open-finish broadcast and runs the Runnable it was built with. Intents with a
 * missing or different action are ignored.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ApplockAccessibilityBroadcast extends BroadcastReceiver {

    public static final int INDEX_APPLOCK_ENABLE_PERMISSION_GUIDE_ACTIVITY = 0;
    public static final int INDEX_APPLOCK_RECOMMENDED_RESULT_ACTIVITY = 1;

    public static final String RECEIVER_HAND_OPEN_FINISH = "receiver.applock.hand.open.finish";

    private Runnable callback;

    public ApplockAccessibilityBroadcast(int requestCode, Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            // A null callback makes even a matching broadcast a no-op.
            if (intent.getAction().equals(RECEIVER_HAND_OPEN_FINISH) && callback != null) {
                callback.run();
            }
        }
    }

}
