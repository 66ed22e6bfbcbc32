package com.cms.plugin.permissions.accessibility;

import android.content.Context;

/**
 * Finish step of an accessibility guide session: the finished broadcast reaches the
 * AccessibilityGuideRoutingReceiver that AccessibilityGuideManager.startGuide registered, which
 * calls the caller's listener and refreshes rank protection.
 */
final class GuideFinishHandler {

    static void onGuideFinished(Context context, int scene) {
        AccessibilityGuideManager.sendFinishedBroadcast(context, scene);
    }
}
