/*
 * Completion callback for the notify tutorial. GuideLauncher passes it to
 * GuideHelper.startNotifyTutorial, and onFinished then forwards the saved context and action to
 * DefendServiceGuideIntentService.guideActionInDefendService.
 */
package com.cms.plugin.permissions.funcscenes.dnd;

import android.content.Context;

import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideCallback;

final class GuideActionCallback implements GuideCallback {
    private Context context;
    private String action;
    GuideActionCallback(Context paramContext, String paramString) {
        this.context = paramContext;
        this.action = paramString;
    }

    @Override
    public final void onFinished() {
        DefendServiceGuideIntentService.guideActionInDefendService(this.context, action);
    }
}
