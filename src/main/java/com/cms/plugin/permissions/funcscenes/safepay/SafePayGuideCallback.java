/*
 * When the tutorial it was handed to reports that it has finished, starts the safepay guide with
 * the flag kept from construction.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import com.cms.plugin.permissions.guide.GuideCallback;

final class SafePayGuideCallback implements GuideCallback {
    private boolean flag;

    SafePayGuideCallback(boolean flag) {
        this.flag = flag;
    }

    @Override public final void onFinished() {
        SafePayGuideHandler.guideAndMarkShortcut(flag);
    }
}
