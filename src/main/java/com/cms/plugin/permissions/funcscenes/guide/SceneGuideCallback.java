/*
 * Tutorial callback created by GuideDispatcher.handleGuideIntent. When the tutorial finishes, it
 * sends the stat with false and starts the guide service with the code mapSceneToCode gives for
 * the stored entrance.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.guide.GuideCallback;

final class SceneGuideCallback implements GuideCallback {
    private Context context;
    private int scene;
    SceneGuideCallback(Context paramContext, int paramInt) {
        this.context = paramContext;
        this.scene = paramInt;
    }

    @Override
    public final void onFinished() {
        AccessibilityHelper.sendStat(false, 201);
        GuideDispatcher.startGuideService(this.context, GuideDispatcher.mapSceneToCode(this.scene));
    }
}
