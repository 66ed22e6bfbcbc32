/*
 * Tutorial-finished callback for checkAndGuide's context path. It records red packet entry 19,
 * starts the defend service's red packet accessibility guide, and then runs the caller's runnable
 * if one was given.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.content.Context;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideCallback;

final class GuideRunnableCallback implements GuideCallback {
    private Context context;
    private Runnable runnable;

    GuideRunnableCallback(Context context, Runnable runnable) {
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public final void onFinished() {
        NotificationSettings.getInstance().setRedpacketOpenEntry(19);
        DefendServiceGuideIntentService.guideActionInDefendService(context, DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        if (null != runnable) {
            runnable.run();
        }
    }
}
