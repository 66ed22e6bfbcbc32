package com.cms.plugin.permissions.guide;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;

/**
 * Told when a guide flow has nothing left to show, or when the one permission a single-step guide
 * asked for is on. Either way the checker and the stored state are cleared, the guide task is
 * closed and the host is told to show its setting tip.
 */
public final class GuideManager {
    private static GuideManager instance;

    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    private void endGuide() {
        PermissionChecker.getInstance().stopChecker();
        GuideHelper.clearGuideState();
        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
        PermissionGuide3.sendShowSettingTipBroadcast();
    }

    /**
     * Single-step guides are not wrapped in a flow, so the broadcaster is finished here.
     */
    private void endStep() {
        endGuide();
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }

    public final void resetGuideState() {
        GuideHelper.clearGuideState();
    }

    public final void resumeGuideFlow() {
        endGuide();
    }

    public final void recoverGuidePermission() {
        endGuide();
    }

    public final void onGuideStart() {
        endGuide();
    }

    public final void onGuideRetry() {
        endGuide();
    }

    public final void onAuxiliaryTip() {
        endGuide();
    }

    public final void onGuideRecheckFinished() {
        endGuide();
    }

    public final void onAccessibilityOpened() {
        endStep();
    }

    public final void onGuideSuccess() {
        endStep();
    }

    public final void onNotificationReadSuccess() {
        endStep();
    }

    public final void onTipShown() {
        endStep();
    }

    public final void onFloatSuccess() {
        endStep();
    }

    public final void onPowerTip() {
        endStep();
    }
}
