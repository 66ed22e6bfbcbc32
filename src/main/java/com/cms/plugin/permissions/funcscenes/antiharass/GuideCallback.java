/*
 * Runs when the notify tutorial finishes and opens the anti-harass guide with its stored type and
 * click flag; its interface is qualified because the two share a simple name.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;


final class GuideCallback implements com.cms.plugin.permissions.guide.GuideCallback {

    private Activity activity;
    private byte type;
    private boolean isClick;

    GuideCallback(Activity _activity, byte _type, boolean _isClick) {
        this.activity = _activity;
        this.type = _type;
        this.isClick = _isClick;
    }

    @Override
    public void onFinished() {
        AntiHarassGuide.showGuide(activity, type, isClick);
    }
}
