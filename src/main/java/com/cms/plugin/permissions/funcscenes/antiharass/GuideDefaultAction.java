/*
 * Guide callback that starts AntiHarassGuide guide type 3 on its Activity when the guide finishes;
 * showCallBlockGuide hands it to the notify tutorial.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;

import com.cms.plugin.permissions.guide.GuideCallback;

final class GuideDefaultAction implements GuideCallback {

    private Activity activity;
    private byte guideType;

    GuideDefaultAction(Activity activity) {
        this.activity = activity;
        this.guideType = 3;
    }

    @Override
    public final void onFinished() {
        AntiHarassGuide.showGuide(activity, guideType, false);
    }
}
