/*
 * Decides which permission-setup screen to show next and schedules it through a guide delay
 * scheduler. The main entry points (dispatchGuideStep, onGuideEntryClicked, checkGuideStep,
 * notifyGuideDismissed and handleRankProtectPermissions) each walk an ordered list of checks. The
 * first unmet check usually records a numbered guide state through GuideHelper, reports the event,
 * asks GuideDelayScheduler to show a numbered guide, starts PermissionChecker, and returns. When
 * nothing is missing, control goes back to GuideManager and, on most paths,
 * PermissionGuideBroadcaster.finishGuide is called. Two static counters carry across calls and cap
 * how often some later optional steps can appear before a run finishes and resets them.
 */
package com.cms.plugin.permissions.guide;

import android.content.Context;
import android.content.Intent;

import com.alterel.security_cn.cluster.base.HostInfo;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SamsungPermissionGuiderActivity;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.ContentProbe;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectChecker;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.util.HostVersions;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.NotificationPermissionReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;
import com.common.utils.SamsungDeviceUtils;

import java.util.List;

/**
 * Has only static members, so every caller in the process shares the two counters below and the
 * settings flags written through SettingsManager.
 */
public final class PermissionGuideManager {

    // State step counter
    private static int guideStepCount = 0;
    /**
     * Counts steps shown by checkGuideStep and notifyGuideDismissed. It is separate from
     * guideStepCount, which dispatchGuideStep uses. restartGuideCheck resets it,
     * notifyGuideDismissed resets it, and it returns to 0 when either check path finishes. While
     * it is 2 or more, the protect-app step in those paths is skipped.
     */
    private static int entryStepCount = 0;

    /**
     * Whether the permission guide should be routed through the accessibility service.
     */
    public static boolean shouldShowGuide() {
        // Is this ROM/condition eligible for the guide at all?
        boolean eligible = isEligibleForGuide();

        // A device that fails all six ROM checks in isEligibleForGuide never takes the
        // accessibility route, whatever is still pending, so the caller falls back to the direct
        // step dispatcher.
        if (!eligible) {
            return false;
        }

        // HostBridge ready?
        if (!HostBridge.isHostReady()) {
            // When the host is not ready, the routing service cannot take over, so the in-process
            // guide is used instead.
            return false;
        }

        Context appContext = PermissionsApplication.getAppContext();

        // Local accessibility enabled?
        if (!AccessibilityGuideManager.isLocalEnabled(appContext)) {
            // Routing is pointless unless the local accessibility service is on, because the
            // routed guide depends on it.
            return false;
        }

        // On this ROM, routing is chosen whenever the stored auto-setup flag is still false (it
        // reads false when unset). The pending-count rule at the end is not consulted then.
        if (MiuiHelper.isMiuiV7OrLater()) {
            if (!SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)) {
                return true;
            }
        }

        // Same flag rule as the branch above, with one exception: if the ROM permission is not
        // ready and the last open entry recorded in NotificationSettings is 1, routing is refused.
        if (VivoRomUtils.isVivoOs20To3()) {
            if (!SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)) {
                if (!VivoRomUtils.isVivoPermissionReady(PermissionsApplication.getAppContext())
                        && NotificationSettings.getInstance().getLastestOpenEntry() == 1) {
                    return false;
                }
                return true;
            }
        }

        if (GuideHelper.needsOppoAuxiliaryGuide()) {
            return true;
        }

        // This ROM returns here directly, so the pending-count rule below never applies to it.
        // Only a last open entry of 1 blocks routing.
        if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
            return NotificationSettings.getInstance().getLastestOpenEntry() != 1;
        }

        // Routing is chosen unless both the notification listener and the AUTO_SETUP rank-protect
        // permission are already granted.
        if (GioneeHelper.isGioneeLollipop() && !(NotifyListenerUtil.isNotificationListenerEnabled()
                && RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP))) {
            return true;
        }

        // Check remaining pending permissions count
        boolean accessibilityEnabled = DeviceStateUtils.isAppLockServiceEnabled(appContext);
        // For the remaining devices the threshold depends on the app-lock service. With the
        // service on and 1 pending, the result is true (1 > 0). With it off and 1 pending, the
        // result is false. With it off and 2 pending, the result is true (2 > 1).
        int pendingCount = countPendingPermissions();

        if (accessibilityEnabled) {
            return pendingCount > 0;
        } else {
            return pendingCount > 1;
        }
    }

    /**
     * Determine if the device needs the permission guide at all.
     */
    private static boolean isEligibleForGuide() {
        // Any one of the six ROM checks is enough. The order only matters for the cost of the
        // calls, because the result is a plain OR.
        return MiuiHelper.isMiuiV7OrLater()
                || EmuiHelper.isEmui30Or31Check()
                || ColorOsPermissions.isColorOs3Family()
                || VivoRomUtils.isVivoOs20To3()
                || SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())
                || GioneeHelper.isGioneeLollipop();
    }

    /**
     * Count how many permissions are still pending.
     */
    public static int countPendingPermissions() {
        // Each of the five checks adds at most one, so the result is in the range 0 to 5. For
        // example, a missing notification listener plus an unset auto-setup flag on a matching ROM
        // gives 2.
        int count = 0;

        // 1. Notification listener
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            count++;
        }

        // 2. Auto-setup
        if (MiuiHelper.isMiuiV7OrLater()) {
            boolean autoSetupGranted = SettingsManager.getInstance()
                    .getBoolean("key_auto_setup_permission_flag", false);
            if (!autoSetupGranted) {
                count++;
            }
        }

        // 3. Marked permission flag 20
        if (EmuiHelper.isEmui30Or31Check() && !PermissionFlags.getMarked(20, false)) {
            count++;
        }

        // 4. Marked permission flag 19 on ColorOS
        if (ColorOsPermissions.isColorOs3Family() && !PermissionFlags.getMarked(19, false)) {
            count++;
        }

        // 5. Vivo feature check, treated as granted while the tracker is not loaded
        boolean vivoFeatureEnabled = true;
        // On ROMs that fail this check, and while the tracker is not loaded, the feature stays
        // true and adds nothing to the count. Only a loaded tracker that reports feature 4 off
        // adds one.
        if (VivoUtils.isVivoOs2Plus()) {
            FeatureTracker.getInstance();
            if (FeatureTracker.isLoaded()) {
                vivoFeatureEnabled = FeatureTracker.getInstance().isFeatureEnabled(4);
            }
        }
        if (!vivoFeatureEnabled) {
            count++;
        }

        return count;
    }

    /**
     * Start the accessibility guide flow.
     */
    public static void startAccessibilityGuide(int guideType, boolean isManual) {
        // Reset flags
        SettingsManager.getInstance().putInt("key_entry_accessible", 0);
        guideStepCount = 0;

        // When AccessibilityCompat says the guide is required, the routing service is skipped. The
        // entered flag for the multi-permission page is cleared so that page can be counted again,
        // and the full step dispatcher runs with both optional check groups enabled.
        if (AccessibilityCompat.isGuideRequired()) {
            GuideHelper.resetMultPmsPageEntered();
            dispatchGuideStep(isManual, true, true);
            return;
        }

        // Check if should use routing service
        if (!shouldShowGuide()) {
            // Same fallback as above when shouldShowGuide rejects routing. guideType is used only
            // on the routed path below.
            GuideHelper.resetMultPmsPageEntered();
            dispatchGuideStep(isManual, true, true);
            return;
        }

        // Route through accessibility service
        SettingsManager.getInstance().putInt("key_entry_accessible", 1);
        // key_entry_accessible becomes 1 only on this path, so the 0 written at the start marks a
        // direct, in-process run. The routing service receives guideType, and the in-process
        // checker and guide state are cleared because the service now drives the flow.
        AccessibilityGuideRoutingService.doAction(
                PermissionsApplication.getAppContext(), guideType);
        PermissionChecker.getInstance().stopChecker();
        GuideHelper.clearGuideState();
    }

    /**
     * Start the general guide flow.
     */
    public static void startGuideFlow(boolean isManual) {
        // Equivalent to calling dispatchGuideStep with both optional check groups enabled.
        dispatchGuideStep(isManual, true, true);
    }

    /**
     * Resume guide after accessibility is enabled.
     */
    public static void resumeGuide() {
        // Passes checkMiui false, so both auto-setup blocks are skipped. Because isManual is
        // false, the vendor auto-setup and the manual-only steps are skipped too, and a finished
        // run ends through resumeGuideFlow.
        dispatchGuideStep(false, false, true);
    }

    /**
     * Main guide step dispatcher.
     */
    public static void dispatchGuideStep(boolean isManual,
            boolean checkMiui, boolean checkHighPower) {
        // Each call signals the broadcaster that a guide is active. Only the finishing path at the
        // end calls finishGuide; every branch that shows a step returns before it.
        PermissionGuideBroadcaster.getInstance().startGuide();

        // Determine if we can proceed
        boolean canProceed = !GuideHelper.isNotificationGuideMissing()
                && (!isManual || NotificationSettings.getInstance().isSelfTestAvailable());

        // The notification step is shown when notification access is missing, or when the call is
        // manual and no self-test is available. For example, a manual call with access present but
        // no self-test still lands here.
        if (!canProceed) {
            // Show notification access step
            guideStepCount++;
            // Every branch that increments guideStepCount shows a step. The counter persists until
            // a run reaches the finishing path or startAccessibilityGuide resets it.
            GuideHelper.setGuideState(100, isManual);
            new NotificationPermissionReport().reportPermission(1, 1,
                    NotificationSettings.getInstance().getLastestOpenEntry());
            GuideDelayScheduler.showGuide(1, isManual);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        // Check high power requirements
        boolean needsFeatureCheck = GuideHelper.needsHighPowerCheck();
        if (!needsFeatureCheck) {
            // Host version check
            HostInfo hostInfo = HostVersions.getHostInfo();
            // A null HostInfo counts as an older host, so the fallback ROM check below is used
            // instead of the one for newer hosts.
            boolean isNewHost = hostInfo != null && hostInfo.getVersionCode() >= 40140000;

            if (isNewHost) {
                if (VivoUtils.isVivoOs3Plus()) {
                    FeatureTracker.getInstance();
                    // The feature step is needed unless the tracker is loaded and reports feature
                    // 8 on. An unloaded tracker therefore forces the step on the matching ROM.
                    needsFeatureCheck = !(FeatureTracker.isLoaded()
                            && FeatureTracker.getInstance().isFeatureEnabled(8));
                }
            } else if (VivoUtils.isVivoOs4()) {
                FeatureTracker.getInstance();
                needsFeatureCheck = !(FeatureTracker.isLoaded()
                        && FeatureTracker.getInstance().isFeatureEnabled(8));
            }
        }

        if (needsFeatureCheck) {
            guideStepCount++;
            GuideHelper.setGuideState(407, isManual);
            GuideDelayScheduler.showGuide(51, isManual);
            PermissionChecker.getInstance().startChecker();
            new NotificationPermissionReport().reportPermission(5, 1,
                    NotificationSettings.getInstance().getLastestOpenEntry());
            return;
        }

        NotificationSettings.getInstance();
        // These three host values are written only after the notification and feature steps have
        // passed. They are then written on every later path, including paths that return to show a
        // further step.
        HostBridge.putHostValue(1, "key_apply_notification_intercept_manager", Boolean.valueOf(true));
        NotificationSettings.getInstance();
        HostBridge.putHostValue(1, "key_change_notification_function_flag", Boolean.valueOf(true));
        HostBridge.putHostValue(1, "box_to_panel_flag", Boolean.valueOf(false));
        // A non-manual run clears GuideManager's state before the remaining checks. A manual run
        // keeps it.
        if (!isManual) {
            GuideManager.getInstance().resetGuideState();
        }

        // MIUI checks
        if (checkMiui) {
            // The generic check is skipped once the MIUI feature state is known
            boolean miuiFeatureChecked = false;
            // When the tracker is loaded on these ROM versions, feature 4 alone decides: if it is
            // off, the dialog is shown; if it is on, the generic check below is skipped. When the
            // tracker is not loaded, the flag stays false and needsAutoSetupGuide decides instead.
            if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    if (!FeatureTracker.getInstance().isFeatureEnabled(4)) {
                        guideStepCount++;
                        GuideHelper.setGuideState(501, isManual);
                        showAutoSetupDialog(isManual);
                        return;
                    }
                    miuiFeatureChecked = true;
                }
            }
            // Generic auto-setup check
            if (!miuiFeatureChecked && GuideHelper.needsAutoSetupGuide()) {
                guideStepCount++;
                // The generic path clears manual_opened_auto_setup before showing the dialog. The
                // tracker-based path above leaves it unchanged.
                SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
                GuideHelper.setGuideState(501, isManual);
                showAutoSetupDialog(isManual);
                return;
            }
        }

        // Vivo auto-setup (manual only)
        if (checkMiui) {
            boolean vivoFeatureChecked = false;
            if (VivoUtils.isVivoOs2Plus()) {
                FeatureTracker.getInstance();
                // This block acts only for manual runs. Both branches require isManual, so an
                // automatic run always passes through.
                if (FeatureTracker.isLoaded() && isManual) {
                    if (!FeatureTracker.getInstance().isFeatureEnabled(4)) {
                        guideStepCount++;
                        GuideHelper.setGuideState(501, isManual);
                        openSysToastGuide(isManual);
                        return;
                    }
                    vivoFeatureChecked = true;
                }
            }
            if (!vivoFeatureChecked && isManual && GuideHelper.needsSysToastGuide()) {
                guideStepCount++;
                SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
                GuideHelper.setGuideState(501, isManual);
                openSysToastGuide(isManual);
                return;
            }
        }

        // This step records its state with false but shows the guide with true. It runs only when
        // isManual is true, so the shown flag always matches the caller here.
        if (isManual && GuideHelper.needsHighPowerGuide()) {
            guideStepCount++;
            GuideHelper.setGuideState(602, false);
            GuideDelayScheduler.showGuide(53, true);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        // The multi-permission page has no counter limit and is checked even when checkHighPower
        // is false.
        if (GuideHelper.needsMultPmsGuide()) {
            guideStepCount++;
            openMultPermissionGuide(isManual);
            return;
        }

        // This step is allowed only while fewer than two earlier steps were counted. For example,
        // after the notification and feature steps (guideStepCount 2) it is skipped. This branch
        // does not increment the counter itself.
        if (checkHighPower && GuideHelper.needsProtectAppGuide() && guideStepCount < 2) {
            SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);
            GuideHelper.setGuideState(300, isManual);
            GuideDelayScheduler.showGuide(50, isManual);
            PermissionChecker.getInstance().startChecker();
            new NotificationPermissionReport().reportPermission(4, 1,
                    NotificationSettings.getInstance().getLastestOpenEntry());
            return;
        }

        // This step does not increment guideStepCount, so repeated notify steps never consume the
        // limit used by the steps below.
        if (GuideHelper.needsNotifyGuide()) {
            SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
            GuideHelper.setGuideState(501, isManual);
            showAutoSetupDialog(isManual);
            return;
        }

        // This step uses a limit of at most two, one more than the protect-app step. With
        // guideStepCount at 2, it can still show while protect-app is skipped.
        if (checkHighPower && isManual && GuideHelper.needsRerminGuide() && guideStepCount <= 2) {
            guideStepCount++;
            openMultPermissionGuide(isManual);
            return;
        }

        // Same limit as the step above. It shows guide 55 after recording state 803.
        if (checkHighPower && isManual && GuideHelper.needsAutostartGuide() && guideStepCount <= 2) {
            guideStepCount++;
            GuideHelper.setGuideState(803, isManual);
            GuideDelayScheduler.showGuide(55, isManual);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        // Nothing more needed - finish
        guideStepCount = 0;
        // The counter was just reset, so the next run starts fresh. Automatic runs resume
        // GuideManager's flow, manual runs recover the guide permission, and both then finish the
        // broadcast.
        if (!isManual) {
            GuideManager.getInstance().resumeGuideFlow();
        } else {
            GuideManager.getInstance().recoverGuidePermission();
        }
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }

    /**
     * Check guide on activity resume.
     */
    public static void checkGuideOnResume() {
        // When the SDK check holds, the notification step is never shown here, and GuideManager is
        // told accessibility is open. showDefaultGuideStep records state 102 again, so the state
        // written here is the same one it ends with.
        if (!FlymeHelper.isSdkBelow18() && GuideHelper.isNotificationGuideMissing()) {
            GuideHelper.setGuideState(102, false);
            showDefaultGuideStep();
        } else {
            GuideManager.getInstance().onAccessibilityOpened();
        }
    }

    /**
     * Handle RankProtect permissions.
     */
    public static void handleRankProtectPermissions(List<Constant.Permission> permissions) {
        // A null list returns without touching the broadcaster or the checkers. An empty list
        // skips startGuide and setPermissionList but still reaches the finishing block below.
        if (permissions == null) {
            return;
        }

        if (!permissions.isEmpty()) {
            PermissionGuideBroadcaster.getInstance().startGuide();
            RankProtectChecker.getInstance().setPermissionList(permissions);
        }

        for (Constant.Permission permission : permissions) {
            // Permissions that already pass are skipped. Only the first failing permission that
            // matches a branch for this ROM is acted on.
            if (RankProtectUtils.checkPermission(permission)) {
                continue;
            }

            boolean handled = false;

            // A failing permission whose ROM condition does not match leaves handled false, so the
            // loop moves on to the next permission.
            switch (permission) {
                case EMUI_MULT_PERMISSION:
                    if (EmuiHelper.isEmui5()) {
                        PermissionReport.reportOverlayClose();
                        GuideHelper.setGuideState(712, false);
                        GuideDelayScheduler.showGuide(305, false);
                        handled = true;
                    } else if (EmuiHelper.isEmui4Or5()) {
                        showEmuiMultPermissionPage();
                        handled = true;
                    }
                    break;

                case EMUI5X_MULT_PERMISSION:
                    if (EmuiHelper.isEmui5()) {
                        showEmuiMultPermissionPage();
                        handled = true;
                    }
                    break;

                case AUTO_SETUP:
                    // AUTO_SETUP is marked handled even when none of openProtectAppPage's
                    // sub-rules match and nothing is shown.
                    openProtectAppPage(false);
                    RankProtectChecker.getInstance();
                    handled = true;
                    break;

                case VIVO_HIGH_POWER:
                    if (VivoRomUtils.isVivoOsAtMost3()) {
                        openHighPowerPage(false);
                        handled = true;
                    }
                    break;

                default:
                    break;
            }

            if (handled) {
                // The rank-protect checker is stopped for every handled permission, except
                // AUTO_SETUP when the isFuntouchOs check holds. PermissionChecker is started in
                // all cases.
                if (permission != Constant.Permission.AUTO_SETUP || !VivoRomUtils.isFuntouchOs()) {
                    RankProtectChecker.getInstance().stop();
                }
                PermissionChecker.getInstance().startChecker();
                // Only one page is opened per call. Later permissions in the list are examined on
                // a later call, once the current one passes.
                return;
            }
        }

        // All permissions handled
        PermissionChecker.getInstance().stopChecker();
        // This point is reached when every listed permission already passes, or when no failing
        // one matched a branch for this ROM. The rank-protect checker is restarted, the pending
        // guide task is killed, and the guide is finished.
        RankProtectChecker.getInstance().start();
        GuideDelayScheduler.killGuideTask(
                PermissionsApplication.getAppContext());
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }

    // --- Rule helpers for RankProtect ---

    private static void openProtectAppPage(boolean isManual) {
        // The four sub-rules are tested in order and the first match wins. When none matches, no
        // state is set and no guide or activity is shown.
        if (RankProtectUtils.isSpecialOs() || RankProtectUtils.isSandboxed()) {
            // Sub-rule 1: special OS or sandbox
            SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
            // The manual flag picks one of two state codes. The handleRankProtectPermissions path
            // always passes false, and onGuideEntryClicked passes true.
            int state = isManual ? 715 : 710;
            GuideHelper.setGuideState(state, false);
            GuideDelayScheduler.showGuide(300, false);
            PermissionReport.reportOverlayDenied();
        } else if (RankProtectUtils.isSpecialRom()) {
            // Sub-rule 2: special ROM
            SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);
            int state = isManual ? 716 : 711;
            GuideHelper.setGuideState(state, false);
            GuideDelayScheduler.showGuide(303, false);
            PermissionReport.report((byte) 10, (byte) 4, 1301, (byte) 1);
        } else if (RankProtectUtils.isNeedAccessibilityGuide()) {
            // Sub-rule 3: needs accessibility
            SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
            int state = isManual ? 715 : 710;
            GuideHelper.setGuideState(state, false);
            Intent intent = new Intent(
                    PermissionsApplication.getAppContext(),
                    SysToastTypePmsGuideActivity.class);
            // NEW_TASK is required to start an activity from the application context rather than
            // an Activity. CLEAR_TASK removes any existing task of that activity first, and
            // NO_ANIMATION suppresses the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The same launch pattern is used here as in sub-rule 4; only the target activity
            // class differs.
            ActivityUtils.startActivitySafely(
                    PermissionsApplication.getAppContext(), intent);
            PermissionReport.reportOverlayDenied();
        } else if (RankProtectUtils.isUsageAccessSupported()) {
            // Sub-rule 4: usage access supported
            SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
            int state = isManual ? 715 : 710;
            GuideHelper.setGuideState(state, false);
            Intent intent = new Intent(
                    PermissionsApplication.getAppContext(),
                    SamsungPermissionGuiderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivitySafely(
                    PermissionsApplication.getAppContext(), intent);
            PermissionReport.reportOverlayDenied();
        }
    }

    private static void showEmuiMultPermissionPage() {
        // The entered flag for the multi-permission page is cleared before guide 257 is scheduled,
        // so a later visit to the page can be detected again.
        GuideHelper.resetMultPmsPageEntered();
        PermissionReport.reportOverlayClose();
        GuideHelper.setGuideState(712, false);
        GuideDelayScheduler.showGuide(257, false);
    }

    private static void openHighPowerPage(boolean isManual) {
        // The entered flag is cleared before showing the guide. Unlike the other helpers, this one
        // passes true as the second argument to both setGuideState and showGuide.
        SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
        int state = isManual ? 714 : 713;
        GuideHelper.setGuideState(state, true);
        GuideDelayScheduler.showGuide(304, true);
    }

    // ==================== Public API methods ====================

    /**
     * Guide entry clicked - main dispatch for all guide entry points.
     */
    public static void onGuideEntryClicked(boolean isManual) {
        // Exactly one of the four branches runs. Only branch 4 calls finishGuide, and only when it
        // does not return early.
        PermissionGuideBroadcaster.getInstance().startGuide();
        Context context = PermissionsApplication.getAppContext();
        // Branch 1: Notification access is missing
        if (GuideHelper.isNotificationGuideMissing()) {
            // The manual flag selects state 122 or 121. The guide itself is always shown with
            // false.
            GuideHelper.setGuideState(isManual ? 122 : 121, false);
            PermissionReport.report((byte) 10, (byte) 1, 1301, (byte) 1);
            GuideDelayScheduler.showGuide(7, false);
            PermissionChecker.getInstance().startChecker();
        }
        // Branch 2: Float window guide
        else if (GuideHelper.needsFloatGuide()) {
            if (MiuiHelper.isMiuiV8To10() && !MiuiHelper.isPermissionEditorMissing(context)) {
                // Each probe falls back to the tracked feature state
                boolean mmsGranted = ContentProbe.hasMms(context);
                if (!mmsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        mmsGranted = FeatureTracker.getInstance().isFeatureEnabled(18);
                    }
                }
                boolean smsGranted = ContentProbe.hasSms(context);
                if (!smsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        smsGranted = FeatureTracker.getInstance().isFeatureEnabled(14);
                    }
                }
                boolean contactsGranted = ContentProbe.hasContacts(context);
                if (!contactsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        contactsGranted = FeatureTracker.getInstance().isFeatureEnabled(21);
                    }
                }
                boolean callLogGranted = ContentProbe.hasCallLog(context);
                if (!callLogGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        callLogGranted = FeatureTracker.getInstance().isFeatureEnabled(11);
                    }
                }
                // The secured permission page opens only when all four permissions are granted, by
                // probe or by tracked feature. For example, SMS missing by probe with the tracker
                // unloaded leaves smsGranted false, so guide 12 is shown instead.
                if (mmsGranted && smsGranted && contactsGranted && callLogGranted) {
                    openSecuredPermissionPage(isManual);
                } else {
                    // Some permissions missing
                    int state = isManual ? 214 : 213;
                    GuideHelper.setGuideState(state, false);
                    PermissionReport.reportOverlayClick();
                    GuideDelayScheduler.showGuide(12, false);
                    PermissionChecker.getInstance().startChecker();
                }
            } else {
                openSecuredPermissionPage(isManual);
            }
        }
        // Branch 3: MULT_PMS setting
        else if (GuideHelper.needsMultPmsGuide()) {
            // This branch marks the multi-permission page as entered before showing guide 102.
            // openMultPermissionGuide writes the same flag.
            SettingsManager.getInstance().putBoolean("permission_entered_mult_pms_page_emui", true);
            int state = isManual ? 709 : 708;
            GuideHelper.setGuideState(state, false);
            PermissionReport.reportOverlayClose();
            GuideDelayScheduler.showGuide(102, false);
            PermissionChecker.getInstance().startChecker();
        }
        // Branch 4: All other cases
        else {
            // Check if permission editor is available
            if (ActivityUtils.canResolveIntent(context, PermissionGuide3.getSystemSettingIntent(context))) {
                // The four grants are checked only when the system setting intent resolves.
                // Otherwise the method goes straight to the manual all-granted check below.
                boolean mmsGranted = ContentProbe.hasMms(context);
                if (!mmsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        mmsGranted = FeatureTracker.getInstance().isFeatureEnabled(18);
                    }
                }
                boolean smsGranted = ContentProbe.hasSms(context);
                if (!smsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        smsGranted = FeatureTracker.getInstance().isFeatureEnabled(14);
                    }
                }
                boolean contactsGranted = ContentProbe.hasContacts(context);
                if (!contactsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        contactsGranted = FeatureTracker.getInstance().isFeatureEnabled(21);
                    }
                }
                boolean callLogGranted = ContentProbe.hasCallLog(context);
                if (!callLogGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        callLogGranted = FeatureTracker.getInstance().isFeatureEnabled(11);
                    }
                }
                // A missing MMS grant counts only when neither device check holds. For example, on
                // a device where isR7Device is true, MMS missing alone does not trigger guide 22,
                // but SMS missing still does.
                boolean needsHighPowerForMms = !ColorOsPermissions.isR7Device()
                        && !VivoRomUtils.isIqooSecureVersion4OrLater() && !mmsGranted;
                if (needsHighPowerForMms || !smsGranted || !contactsGranted || !callLogGranted) {
                    GuideDelayScheduler.showGuide(22, false);
                    // This path returns without calling finishGuide, unlike the fall-through
                    // below.
                    return;
                }
            }
            // The page is opened only on a manual click when every rank-protect permission passes.
            // isVivoOsAtMost3 chooses the high-power page over the protect-app page.
            if (isManual && RankProtectUtils.isAllGranted()) {
                if (VivoRomUtils.isVivoOsAtMost3()) {
                    openHighPowerPage(true);
                } else {
                    openProtectAppPage(true);
                    RankProtectChecker.getInstance();
                }
            }
            // finishGuide is called whether or not a page was opened above.
            PermissionGuideBroadcaster.getInstance().finishGuide();
        }
    }

    /**
     * Reset entry step and restart guide check.
     */
    public static void restartGuideCheck() {
        // The counter is cleared so that the protect-app step in checkGuideStep is again allowed
        // for this run.
        entryStepCount = 0;
        checkGuideStep(true);
    }

    /**
     * Recheck guide step.
     */
    public static void recheckGuide() {
        // Unlike restartGuideCheck, this keeps entryStepCount, so repeated rechecks can push it to
        // 2 and suppress the protect-app step.
        checkGuideStep(true);
    }

    /**
     * Check guide step.
     */
    public static void checkGuideStep(boolean isManual) {
        PermissionGuideBroadcaster.getInstance().startGuide();

        // When the SDK check holds, the method returns right after startGuide. No step is shown
        // and finishGuide is not called.
        if (FlymeHelper.isSdkBelow18()) {
            return;
        }

        // Only the notification and multi-permission branches increment entryStepCount. The float
        // and protect-app branches leave it unchanged.
        if (GuideHelper.isNotificationGuideMissing()) {
            // Branch 1: Notification guide missing
            entryStepCount++;
            showDefaultGuideStep();
            return;
        }

        Context context = PermissionsApplication.getAppContext();

        // Branch 2: Float window guide
        if (GuideHelper.needsFloatGuide()) {
            if (MiuiHelper.isMiuiV8To10() && !MiuiHelper.isPermissionEditorMissing(context)) {
                boolean mmsGranted = ContentProbe.hasMms(context);
                if (!mmsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        mmsGranted = FeatureTracker.getInstance().isFeatureEnabled(18);
                    }
                }
                boolean smsGranted = ContentProbe.hasSms(context);
                if (!smsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        smsGranted = FeatureTracker.getInstance().isFeatureEnabled(14);
                    }
                }
                boolean contactsGranted = ContentProbe.hasContacts(context);
                if (!contactsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        contactsGranted = FeatureTracker.getInstance().isFeatureEnabled(21);
                    }
                }
                boolean callLogGranted = ContentProbe.hasCallLog(context);
                if (!callLogGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        callLogGranted = FeatureTracker.getInstance().isFeatureEnabled(11);
                    }
                }
                // Same all-four rule as in onGuideEntryClicked, but the success page here is the
                // background popup page, and failure records state 209.
                if (mmsGranted && smsGranted && contactsGranted && callLogGranted) {
                    openBackgroundPopupPage();
                } else {
                    GuideHelper.setGuideState(209, false);
                    PermissionReport.reportPermissionGranted();
                    GuideDelayScheduler.showGuide(12, false);
                    PermissionChecker.getInstance().startChecker();
                }
            } else {
                openBackgroundPopupPage();
            }
            // The float branch always ends the call here, whichever page it showed.
            return;
        }

        // Branch 3: MULT_PMS setting
        if (GuideHelper.needsMultPmsGuide()) {
            entryStepCount++;
            SettingsManager.getInstance().putBoolean("permission_entered_mult_pms_page_emui", true);
            GuideHelper.setGuideState(701, false);
            PermissionReport.report((byte) 2, (byte) 8,
                    PermissionReport.getPermissionCode(), (byte) 1);
            GuideDelayScheduler.showGuide(102, false);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        // Branch 4: Protect app guide
        if (GuideHelper.needsProtectAppGuide() && entryStepCount < 2) {
            // This branch is allowed only while entryStepCount is below 2. For example, after two
            // earlier notification steps without a restart, it is skipped and the final checks
            // run.
            SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);
            GuideHelper.setGuideState(301, false);
            PermissionReport.report((byte) 2, (byte) 4,
                    PermissionReport.getPermissionCode(), (byte) 1);
            GuideDelayScheduler.showGuide(100, false);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        // Branch 5: Final checks
        if (isManual && ActivityUtils.canResolveIntent(context, PermissionGuide3.getSystemSettingIntent(context))) {
            // These final grant checks apply only to manual calls when the system setting intent
            // resolves. An automatic call goes straight to the finish.
            boolean mmsGranted = ContentProbe.hasMms(context);
            if (!mmsGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    mmsGranted = FeatureTracker.getInstance().isFeatureEnabled(18);
                }
            }
            boolean smsGranted = ContentProbe.hasSms(context);
            if (!smsGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    smsGranted = FeatureTracker.getInstance().isFeatureEnabled(14);
                }
            }
            boolean contactsGranted = ContentProbe.hasContacts(context);
            if (!contactsGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    contactsGranted = FeatureTracker.getInstance().isFeatureEnabled(21);
                }
            }
            boolean callLogGranted = ContentProbe.hasCallLog(context);
            if (!callLogGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    callLogGranted = FeatureTracker.getInstance().isFeatureEnabled(11);
                }
            }
            boolean needsHighPowerForMms = !ColorOsPermissions.isR7Device()
                    && !VivoRomUtils.isIqooSecureVersion4OrLater() && !mmsGranted;
            if (needsHighPowerForMms || !smsGranted || !contactsGranted || !callLogGranted) {
                GuideDelayScheduler.showGuide(22, false);
                return;
            }
        }

        // Reaching here means every check passed. The counter is reset and GuideManager is told
        // accessibility is open.
        entryStepCount = 0;
        GuideManager.getInstance().onAccessibilityOpened();
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }

    public static void notifyGuideDismissed() {
        // The counter is reset on entry. Each branch below that raises it returns straight away,
        // so it is still 0 when the protect-app check runs in this call.
        entryStepCount = 0;
        PermissionGuideBroadcaster.getInstance().startGuide();

        if (FlymeHelper.isSdkBelow18()) {
            return;
        }

        if (GuideHelper.isNotificationGuideMissing()) {
            entryStepCount++;
            // This path uses its own state codes (123, 717, 307, 215) and report arguments, but
            // shows the same guides as checkGuideStep.
            GuideHelper.setGuideState(123, false);
            PermissionReport.report((byte) 11, (byte) 1, 1401, (byte) 1);
            GuideDelayScheduler.showGuide(7, false);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        Context context = PermissionsApplication.getAppContext();

        if (GuideHelper.needsFloatGuide()) {
            if (MiuiHelper.isMiuiV8To10() && !MiuiHelper.isPermissionEditorMissing(context)) {
                boolean mmsGranted = ContentProbe.hasMms(context);
                if (!mmsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        mmsGranted = FeatureTracker.getInstance().isFeatureEnabled(18);
                    }
                }
                boolean smsGranted = ContentProbe.hasSms(context);
                if (!smsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        smsGranted = FeatureTracker.getInstance().isFeatureEnabled(14);
                    }
                }
                boolean contactsGranted = ContentProbe.hasContacts(context);
                if (!contactsGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        contactsGranted = FeatureTracker.getInstance().isFeatureEnabled(21);
                    }
                }
                boolean callLogGranted = ContentProbe.hasCallLog(context);
                if (!callLogGranted) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isLoaded()) {
                        callLogGranted = FeatureTracker.getInstance().isFeatureEnabled(11);
                    }
                }
                if (mmsGranted && smsGranted && contactsGranted && callLogGranted) {
                    openPermissionPageStep();
                } else {
                    GuideHelper.setGuideState(215, false);
                    PermissionReport.reportFloatShown();
                    GuideDelayScheduler.showGuide(12, false);
                    PermissionChecker.getInstance().startChecker();
                }
            } else {
                openPermissionPageStep();
            }
            return;
        }

        if (GuideHelper.needsMultPmsGuide()) {
            entryStepCount++;
            SettingsManager.getInstance().putBoolean("permission_entered_mult_pms_page_emui", true);
            GuideHelper.setGuideState(717, false);
            PermissionReport.report((byte) 11, (byte) 8, 1401, (byte) 1);
            GuideDelayScheduler.showGuide(102, false);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        if (GuideHelper.needsProtectAppGuide() && entryStepCount < 2) {
            SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);
            GuideHelper.setGuideState(307, false);
            PermissionReport.report((byte) 11, (byte) 4, 1401, (byte) 1);
            GuideDelayScheduler.showGuide(100, false);
            PermissionChecker.getInstance().startChecker();
            return;
        }

        // Unlike checkGuideStep, these grant checks run for every call, with no manual condition.
        if (ActivityUtils.canResolveIntent(context, PermissionGuide3.getSystemSettingIntent(context))) {
            boolean mmsGranted = ContentProbe.hasMms(context);
            if (!mmsGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    mmsGranted = FeatureTracker.getInstance().isFeatureEnabled(18);
                }
            }
            boolean smsGranted = ContentProbe.hasSms(context);
            if (!smsGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    smsGranted = FeatureTracker.getInstance().isFeatureEnabled(14);
                }
            }
            boolean contactsGranted = ContentProbe.hasContacts(context);
            if (!contactsGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    contactsGranted = FeatureTracker.getInstance().isFeatureEnabled(21);
                }
            }
            boolean callLogGranted = ContentProbe.hasCallLog(context);
            if (!callLogGranted) {
                FeatureTracker.getInstance();
                if (FeatureTracker.isLoaded()) {
                    callLogGranted = FeatureTracker.getInstance().isFeatureEnabled(11);
                }
            }
            boolean needsHighPowerForMms = !ColorOsPermissions.isR7Device()
                    && !VivoRomUtils.isIqooSecureVersion4OrLater() && !mmsGranted;
            if (needsHighPowerForMms || !smsGranted || !contactsGranted || !callLogGranted) {
                GuideDelayScheduler.showGuide(22, false);
                return;
            }
        }

        entryStepCount = 0;
        // Finishing here reports onGuideRecheckFinished rather than onAccessibilityOpened.
        GuideManager.getInstance().onGuideRecheckFinished();
        PermissionGuideBroadcaster.getInstance().finishGuide();
    }

    /**
     * Check anti-harass permissions.
     */
    public static void checkAntiHarassPermissions() {
        Context context = PermissionsApplication.getAppContext();
        if (!ActivityUtils.canResolveIntent(context, PermissionGuide3.getSystemSettingIntent(context))) {
            return;
        }

        // Only the probes are used here, with no fallback to tracked feature state. An unresolved
        // system setting intent skips the check entirely.
        boolean mmsGranted = ContentProbe.hasMms(context);
        boolean smsGranted = ContentProbe.hasSms(context);
        boolean contactsGranted = ContentProbe.hasContacts(context);
        boolean callLogGranted = ContentProbe.hasCallLog(context);

        boolean needsHighPowerForMms = !ColorOsPermissions.isR7Device() && !VivoRomUtils.isIqooSecureVersion4OrLater() && !mmsGranted;
        if (needsHighPowerForMms || !smsGranted || !contactsGranted || !callLogGranted) {
            GuideDelayScheduler.showGuide(22, false);
        }
    }

    /**
     * Open Sys toast guide.
     */
    public static void openSysToastGuide() {
        // This no-argument overload only schedules guide 102. It records no state and starts no
        // checker.
        GuideDelayScheduler.showGuide(102, false);
    }

    /**
     * Start accessibility check.
     */
    public static void startAccessibilityCheck() {
        // When accessibility is not allowed, guide 10 is shown and polling begins. Otherwise
        // GuideManager is told the float step succeeded.
        if (!com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
            GuideHelper.setGuideState(208, false);
            PermissionReport.report((byte) 2, (byte) 2, PermissionReport.getPermissionCode(), (byte) 1);
            GuideDelayScheduler.showGuide(10, false);
            PermissionChecker.getInstance().startChecker();
        } else {
            GuideManager.getInstance().onFloatSuccess();
        }
    }

    /**
     * Recheck action on resume.
     */
    public static void onRecheckAction() {
        // Same SDK and notification test as checkGuideOnResume, but it records state 111 and on
        // success reports that the notification read succeeded.
        if (!FlymeHelper.isSdkBelow18() && GuideHelper.isNotificationGuideMissing()) {
            GuideHelper.setGuideState(111, false);
            PermissionReport.report((byte) 2, (byte) 1,
                    PermissionReport.getPermissionCode(), (byte) 1);
            GuideDelayScheduler.showGuide(7, false);
            PermissionChecker.getInstance().startChecker();
        } else {
            GuideManager.getInstance().onNotificationReadSuccess();
        }
    }

    // ==================== Private step helper methods ====================

    private static void showDefaultGuideStep() {
        // This is the shared notification step used by checkGuideOnResume and checkGuideStep: it
        // records state 102, reports, shows guide 7 and starts polling.
        GuideHelper.setGuideState(102, false);
        PermissionReport.report((byte) 2, (byte) 1,
                PermissionReport.getPermissionCode(), (byte) 1);
        GuideDelayScheduler.showGuide(7, false);
        PermissionChecker.getInstance().startChecker();
    }

    private static void openSecuredPermissionPage(boolean isManual) {
        // The manual flag picks state 212 or 211. The page is always guide 10, the same guide the
        // next two helpers show with different states and reports.
        int state = isManual ? 212 : 211;
        GuideHelper.setGuideState(state, false);
        PermissionReport.reportOverlayClick();
        GuideDelayScheduler.showGuide(10, false);
        PermissionChecker.getInstance().startChecker();
    }

    private static void openBackgroundPopupPage() {
        GuideHelper.setGuideState(204, false);
        PermissionReport.reportPermissionGranted();
        GuideDelayScheduler.showGuide(10, false);
        PermissionChecker.getInstance().startChecker();
    }

    private static void openPermissionPageStep() {
        GuideHelper.setGuideState(216, false);
        PermissionReport.reportFloatShown();
        GuideDelayScheduler.showGuide(10, false);
        PermissionChecker.getInstance().startChecker();
    }

    public static void notifyGuideCancelled() {
        // This and onGuideLater behave the same way: they report a denial and show guide 101
        // without setting a state or starting the checker.
        PermissionReport.reportPermissionDenied();
        GuideDelayScheduler.showGuide(101, false);
    }

    public static void onGuideLater() {
        PermissionReport.reportPermissionDenied();
        GuideDelayScheduler.showGuide(101, false);
    }

    public static void onGuideDenied() {
        // Records state 203, shows guide 9 and starts polling.
        GuideHelper.setGuideState(203, false);
        GuideDelayScheduler.showGuide(9, false);
        PermissionChecker.getInstance().startChecker();
    }

    public static void onGuideShown() {
        GuideHelper.setGuideState(106, false);
        GuideDelayScheduler.showGuide(8, false);
        PermissionChecker.getInstance().startChecker();
    }

    private static void openMultPermissionGuide(boolean isManual) {
        // The state is recorded with the caller's manual flag, but the guide is always shown with
        // false.
        SettingsManager.getInstance().putBoolean("permission_entered_mult_pms_page_emui", true);
        GuideHelper.setGuideState(704, isManual);
        GuideDelayScheduler.showGuide(54, false);
        PermissionChecker.getInstance().startChecker();
    }

    public static void showAutoSetupDialog(boolean isManual) {
        // No guide state is set here. Every caller in this class records state 501 before calling
        // it.
        GuideDelayScheduler.showGuide(52, isManual);
        PermissionChecker.getInstance().startChecker();
        new NotificationPermissionReport().reportPermission(3, 1,
                NotificationSettings.getInstance().getLastestOpenEntry());
    }

    /**
     * Open Sys toast guide, or the auto-setup guide where the device supports it.
     */
    private static void openSysToastGuide(boolean isManual) {
        Intent intent;
        // On a matching security app version, the scheduled auto-setup guide 52 is used instead of
        // launching the activity. Both paths start the checker and send the same report.
        boolean isIoos4x = VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext());
        Context context = PermissionsApplication.getAppContext();
        if (isIoos4x) {
            GuideDelayScheduler.showGuide(52, isManual);
        } else {
            intent = new Intent(context, SysToastTypePmsGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivitySafely(context, intent);
        }
        PermissionChecker.getInstance().startChecker();
        new NotificationPermissionReport().reportPermission(3, 1,
                NotificationSettings.getInstance().getLastestOpenEntry());
    }
}
