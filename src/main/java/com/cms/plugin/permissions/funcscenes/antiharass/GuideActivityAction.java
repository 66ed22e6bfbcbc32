/*
 * Guide callback that, once the guide finishes, starts AntiHarassGuide.showGuide with guide type 7
 * on the stored context and useBack false.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.plugin.permissions.guide.GuideCallback;

final class GuideActivityAction implements GuideCallback {

    private Context activity;

    GuideActivityAction(Context activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        AntiHarassGuide.showGuide(activity, (byte) 7, false);
    }
}
