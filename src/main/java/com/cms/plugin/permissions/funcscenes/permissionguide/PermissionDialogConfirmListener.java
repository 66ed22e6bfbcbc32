/*
 * Confirm handler for the dialog from PermissionDialogClickListener. After removing the tips
 * window, it starts the accessibility guide when no guide is required and accessibility is locally
 * enabled. Otherwise it calls GuideDelayScheduler.showGuide(251, true). On MIUI V8 or V9 with
 * FeatureTracker enabled, it also records settings and a state report before that call and starts
 * PermissionChecker after it.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.MiuiHelper;

final class PermissionDialogConfirmListener implements View.OnClickListener{
    private PermissionDialogClickListener owner;

    PermissionDialogConfirmListener(PermissionDialogClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        PermissionTipsHelper.removeTipsWindow();
        if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(owner.context)){
            AccessibilityGuideManager.startGuide(owner.context, 34, "72", true, null);
        }
        else {
            // 1 when the MIUI guide was set up, 0 otherwise
            int type;
            if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()) {
                // FeatureTracker is initialised before isEnabled is read, and only on MIUI V8 or
                // V9.
                FeatureTracker.init();
                if (FeatureTracker.isEnabled()) {
                    ReportSettings.getInstance().setReportFromOther();
                    NotificationSettings.getInstance().setLastestOpenEntry(172);
                    PermissionReport.reportState((byte) 3,(byte) 1);
                    type = 1;
                }
                else {
                    type = 0;
                }
            }
            else {
                type = 0;
            }

            // Runs on every fallback path. The checker start below depends on the earlier branch:
            // for example, MIUI V9 with the tracker enabled gives type 1, so setGuideState(511,
            // false) and startChecker follow.
            GuideDelayScheduler.showGuide(251,true);
            if (type != 0) {
                GuideHelper.setGuideState(511, false);
                PermissionChecker.getInstance().startChecker();
            }
        }
    }
}
