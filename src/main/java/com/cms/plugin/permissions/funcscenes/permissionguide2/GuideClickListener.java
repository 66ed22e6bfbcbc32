/*
 * Handles the guide dialog's action button by choosing one of four paths: the plain permission
 * guide, an accessibility guide, a system-settings guide, or running the pending callback at once.
 * The choice depends on the startGuideOnly flag and on ROM and permission checks. Every path ends
 * by dismissing the shared dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.funcscenes.antiharass.PermissionStateUtil;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.DialogReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

final class GuideClickListener implements View.OnClickListener {
    /**
     * True when showGuideDialog found the device not special; every click then goes straight to
     * PermissionGuide.startGuide.
     */
    private boolean startGuideOnly;
    private Context context;

    GuideClickListener(boolean startGuideOnly, Context context) {
        this.startGuideOnly = startGuideOnly;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // Reported before branching, so every path counts the click.
        DialogReport.report(605, (byte) 2);
        if (startGuideOnly) {
            PermissionGuide.startGuide();
        } else if (PermissionStateUtil.canShowAccessibilityGuide()
                && !FlymeHelper.isFlymeAtLeast40Checked()
                && !MiuiHelper.isMiuiV8To10()
                && !VivoRomUtils.isIqooSecureVersion4x(context)) {
            // This is the accessibility path, reached when the guide may be shown and none of the
            // excluded ROM versions is detected. An auxiliary step is added only when GuideHelper
            // asks for it and the second ROM check fails.
            boolean needOppoAuxiliaryGuide = GuideHelper.needsOppoAuxiliaryGuide() && !VivoRomUtils.isVivoOs20To3();
            if (needOppoAuxiliaryGuide) {
                // With reorder-tasks permission, a notification tutorial runs first and
                // NotifyTutorialCallback starts guide 47 afterward. Without it,
                // AccessibilityCallback starts guide 47 from the dialog's action.
                if (GuideHelper.hasReorderTasksPermission(context)) {
                    GuideHelper.startNotifyTutorial(context, new NotifyTutorialCallback(context));
                } else {
                    final AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(context, new AccessibilityCallback(context));
                    dialog.useDefaultTitle();
                    dialog.show();
                }
            } else {
                AccessibilityGuideManager.startGuide(context, 47, null, true, new RunPendingCallback());
            }
        } else if (PermissionGuide3.getOemSettingsIntent(context) != null) {
            // This is the settings path, taken only when an OEM settings intent exists. The flag
            // is set only when the tracker is enabled on the listed ROMs, and it gates the
            // guide-state and checker calls below.
            boolean reportGuideEntry = false;
            PermissionGuideBroadcaster.getInstance().startGuide();
            if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoUtils.isVivoOs2Plus()) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isEnabled()) {
                    reportGuideEntry = true;
                    ReportSettings.getInstance().setReportFromOther();
                    NotificationSettings.getInstance().setLastestOpenEntry(171);
                    PermissionReport.reportState((byte) 3, (byte) 1);
                }
            }
            if (VivoUtils.isFuntouchOs() && !VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
                final Intent intent = new Intent(PermissionsApplication.getAppContext(), SysToastTypePmsGuideActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // so the activity starts alone in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                GuideDelayScheduler.showGuide(510, false);
            }
            if (reportGuideEntry) {
                GuideHelper.setGuideState(510, false);
                PermissionChecker.getInstance().startChecker();
            }
        } else {
            // When no guide applies, the pending callback runs at once and is cleared.
            if (PermissionGuide.pendingCallback != null) {
                PermissionGuide.pendingCallback.run();
            }
            PermissionGuide.pendingCallback = null;
        }

        // DialogDismissListener then nulls the shared reference.
        if (PermissionGuide.dialog != null && PermissionGuide.dialog.isShowing()) {
            PermissionGuide.dialog.dismiss();
        }
    }
}
