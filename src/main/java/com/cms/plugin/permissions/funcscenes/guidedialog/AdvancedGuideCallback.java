/*
 * Guide step for the EMUI 3.0/3.1 branch of PermissionGuideDispatcher.showGuide. Showing it counts
 * toward the advanced-guide limit and reports the show; confirming it records entry 121, starts
 * the accessibility guide and reports the click.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

/**
 * EMUI 3.x 系列 才会进入该流程
 */
final class AdvancedGuideCallback implements GuideStep {
    
    private Context context;
    private boolean showGuideFlag;
    
    AdvancedGuideCallback(Context context, boolean showGuideFlag) {
        this.context = context;
        this.showGuideFlag = showGuideFlag;
    }
    
    @Override
    public final void onShow() {
        // The dialog from showGuideDialogWithText does not record the show itself, so this call is
        // what updates the count and timestamp that isAdvancedGuideDue checks.
        PermissionGuideDispatcher.recordAdvancedGuideShown();
        AutoSceneClickReport.reportSceneClickWithRom((byte) 9, (byte) 1,
                8);
    }
    
    @Override
    public final void onConfirm() {
        NotificationSettings.getInstance().setLastestOpenEntry(121);
        AccessibilityGuideManager.startGuide(context, 6, "15", showGuideFlag, null);
        AutoSceneClickReport.reportSceneClickWithRom((byte) 9, (byte) 2,
                8);
    }
    
}
