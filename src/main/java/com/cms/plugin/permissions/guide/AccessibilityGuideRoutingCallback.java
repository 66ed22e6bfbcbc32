/*
 * Accessibility controller callback that links one guide session to the permission watchdog and
 * the routing service. Construction announces a guide start to the broadcaster. setStep picks the
 * extra work that onTick and onPause do. onPause always reports the step to the routing service
 * and then announces the guide finished.
 */
package com.cms.plugin.permissions.guide;

import android.content.Context;

import com.cms.accessibilitysupersdk.core.BaseAccessibilityController;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;

final class AccessibilityGuideRoutingCallback extends BaseAccessibilityController {
    private AccessibilityGuideRoutingService routingService;
    /**
     * Stays 0 until setStep is called; only steps 1, 3 and 9 get extra work.
     */
    private int step;

    public AccessibilityGuideRoutingCallback(AccessibilityGuideRoutingService routingService,
            Context ctx, SessionState sessionState) {
        super(ctx, sessionState);
        this.routingService = routingService;
        PermissionGuideBroadcaster.getInstance().startGuide();
    }

    public void setStep(int i) {
        this.step = i;
    }

    @Override
    public void onPause() {
        // Step 3 resumes the watchdog check that onTick paused, then resets the self-test just as
        // steps 1 and 9 do.
        if (this.step == 3) {
            DefendServiceGuideIntentService.guideActionInDefendService(this.context,
                    DefendServiceGuideIntentService.ACTION_GUIDE_RESUME_PERMISSION_CHECK);
            NotificationSettings.getInstance();
            NotificationSettings.resetSelfTest();
        }
        if (this.step == 9 || this.step == 1) {
        	NotificationSettings.getInstance();
        	NotificationSettings.resetSelfTest();
        }
        // Runs for every step, including 0, and always before the finish broadcast.
        AccessibilityGuideRoutingService.onFinishedAccessibilityGuide(this.routingService, this.step);
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }

    @Override
    public void onTick() {
        if (this.step == 3) {
            DefendServiceGuideIntentService.guideActionInDefendService(this.context,
                    DefendServiceGuideIntentService.ACTION_GUIDE_PAUSE_PERMISSION_CHECK);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        int lastestOpenEntry = NotificationSettings.getInstance().getLastestOpenEntry();
        if (lastestOpenEntry == 1 || lastestOpenEntry == 28) {
            HostBridge.clearHostState();
        }
    }

}
