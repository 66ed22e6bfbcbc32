/*
 * Handles the guide dialog's action button. It reports the click to both report channels, then
 * re-checks whether the guide is still needed. If it is, it starts the permission flow, first
 * routing through a tutorial or an accessibility guide on devices GuideHelper singles out. If
 * nothing is left to request, it closes the dialog. fromFirstEnter is passed to whichever path
 * starts the flow.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import android.content.Context;
import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.funcscenes.applock.process.AppLockDeviceCheck;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.report.AppLockOpenReport;
import com.cms.plugin.permissions.report.DialogReport;

final class AppLockGuideClickListener implements View.OnClickListener {
    private AppLockGuide owner;
    /**
     * Same value as showAsFirst in AppLockGuide, which is true once the first-entry flag has been
     * stored as false.
     */
    private boolean fromFirstEnter;
    
    AppLockGuideClickListener(final AppLockGuide owner,
                              final boolean fromFirstEnter) {
        this.owner = owner;
        this.fromFirstEnter = fromFirstEnter;
    }
    
    @Override
    public final void onClick(final View v) {
        final byte action = 2;
        final byte perm = 1;
        AppLockOpenReport.report(action, perm);
        String flag = "permission_flag_first_enter_applockactivity";
        final int action401 = 401;
        final int action402 = 402;
        // 401 while the first-entry flag is true or unset, 402 afterwards, matching the case
        // AppLockGuide.show reported with value 1.
        int reportAction =
                SettingsManager.getInstance().getBoolean(flag, true)
                        ? action401 : action402;
        final byte value = 2;
        DialogReport.report(reportAction, value);
        boolean shouldShowBanner;
        String flagName = "permission_flag_first_enter_applockactivity";
        // Same decision as in AppLockGuide.show, made again at click time because the checks can
        // answer differently after the dialog was shown.
        if (SettingsManager.getInstance().getBoolean(flagName, true)) {
            shouldShowBanner = PermissionFlow.shouldShowBanner();
        } else {
            shouldShowBanner = AppLockDeviceCheck.shouldShowAppLock();
        }

        if (shouldShowBanner) {
            Context context = owner.context;
            // The auxiliary route is taken only when GuideHelper asks for it and the ROM is not
            // Vivo OS 3. Both of its branches end in startPermissionFlowWithGuide with entry 110
            // through their callbacks.
            if (GuideHelper.needsOppoAuxiliaryGuide() && !VivoRomUtils.isVivoOs3()) {
                // With the reorder-tasks permission the tutorial runs first. Without it, an
                // accessibility guide dialog is shown, and its action button starts the flow.
                if (GuideHelper.hasReorderTasksPermission(context)) {
                    GuideHelper
                            .startNotifyTutorial(context, new AppLockGuideCallback(fromFirstEnter));
                } else {
                    AccessibilityGuideDialog guide = new AccessibilityGuideDialog(context,
                            new AppLockAccessibilityCallback(fromFirstEnter));
                    guide.useDefaultTitle();
                    guide.show();
                }
            } else {
                NotificationSettings.getInstance().setLastestOpenEntry(110);
                PermissionFlow.startPermissionFlowWithGuide(null, fromFirstEnter);
            }
        } else {
            // Nothing is left to request, so the guide is closed instead of starting a flow.
            owner.dismiss();
        }
    }
}
