/*
 * Turns message codes 0 to 3 into the activity's staged animation steps, three panel animations
 * and then the button slide, each run when its message arrives on the handler's thread.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 处理器 - Activity消息处理
 * 用途：按消息类型回调 RankProtectActivity
 */
final class ActivityHandler extends Handler {

    /**
     * Held weakly so that queued or delayed messages do not keep a finished activity in memory;
     * once it has been collected, incoming messages are dropped.
     */
    private WeakReference activityRef;

    // 供宿主类创建实例
    ActivityHandler(RankProtectActivity activity, byte unused) {
        this(activity);
    }

    private ActivityHandler(RankProtectActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        RankProtectActivity activity = (RankProtectActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        // Codes outside 0 to 3 are ignored, and the handler enforces no order, so the sequence
        // depends entirely on when each message is posted.
        switch (msg.what) {
            case 0:
                activity.startFirstPanelAnimation();
                break;
            case 1:
                activity.startSecondPanelAnimation();
                break;
            case 2:
                activity.startThirdPanelAnimation();
                break;
            case 3:
                activity.startButtonSlideAnimation();
                break;
        }
    }
}
