/*
 * Timer task that, when it fires, only calls cancelTimers on the guide it was built with.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import java.util.TimerTask;

final class SafePayPollTask extends TimerTask {
    private SafePayShortcutPermissionGuide guide;

    SafePayPollTask(SafePayShortcutPermissionGuide guide) {
        super();
        this.guide = guide;
    }

    @Override
    public void run() {
        guide.cancelTimers();
    }
}
