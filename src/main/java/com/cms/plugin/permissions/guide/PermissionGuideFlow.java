package com.cms.plugin.permissions.guide;

import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.RedPacketPermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.FloatWindowHelper;
import com.common.utils.SamsungDeviceUtils;

/**
 * Picks the next guide page to show. Branches are tested in priority order, and only the first
 * match acts on each call.
 */
public final class PermissionGuideFlow {
    // Number of guide pages shown in the current flow
    private static int shownCount = 0;

    /**
     * The manual flow runs when an accessibility guide is required or when shouldShowGuide is
     * false. Otherwise the task goes to AccessibilityGuideRoutingService, the checker stops and
     * the guide state is cleared.
     */
    public static void dispatchGuide(int task, boolean recover) {
        shownCount = 0;
        if (AccessibilityCompat.isGuideRequired()) {
            GuideHelper.resetMultPmsPageEntered();
            runGuideFlow(recover);
        } else if (shouldShowGuide(recover)) {
            AccessibilityGuideRoutingService.doAction(PermissionsApplication.getAppContext(), task);
            PermissionChecker.getInstance().stopChecker();
            GuideHelper.clearGuideState();
        } else {
            GuideHelper.resetMultPmsPageEntered();
            runGuideFlow(recover);
        }
    }

    /**
     * Each call shows at most one page: it sets a guide state, opens the page and starts
     * PermissionChecker. When nothing matches, it resets the count and finishes the guide.
     */
    public static void runGuideFlow(boolean recover) {
        PermissionGuideBroadcaster.getInstance().startGuide();
        // In recover mode, an unavailable self-test sends the flow to the same last branch as a
        // missing notification guide.
        boolean selfTestMissing = recover && !NotificationSettings.getInstance().isSelfTestAvailable();
        if (!GuideHelper.isNotificationGuideMissing() && !selfTestMissing) {
            if (GuideHelper.needsHighPowerCheck()) {
                ++shownCount;
                GuideHelper.setGuideState(408, recover);
                // 203 is a notification-access code, so on ColorOS 3 it takes the delayed ColorOS
                // route.
                GuideDelayScheduler.showGuide(203, recover);
                PermissionChecker.getInstance().startChecker();
                RedPacketPermissionReport report = new RedPacketPermissionReport();
                NotificationSettings.getInstance();
                report.reportPermission(5, 1, NotificationSettings.getRedpacketOpenEntry());
            } else {
                HostBridge.stopHostService();
                // Shown only when neither float window nor accessibility is granted, and never on
                // EMUI 4 or 5.
                if (!EmuiHelper.isEmui4Or5() && !FloatWindowHelper.hasFloatWindowPermission(PermissionsApplication.getAppContext()) && !com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
                    ++shownCount;
                    GuideHelper.setGuideState(202, recover);
                    GuideDelayScheduler.showGuide(201, recover);
                    PermissionChecker.getInstance().startChecker();
                    RedPacketPermissionReport report = new RedPacketPermissionReport();
                    NotificationSettings.getInstance();
                    report.reportPermission(2, 1, NotificationSettings.getRedpacketOpenEntry());
                } else if (GuideHelper.needsMultPmsGuide()) {
                    ++shownCount;
                    showMultPmsGuide(recover);
                } else if (GuideHelper.needsNotifyGuide() && shownCount <= 1) {
                    ++shownCount;
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("manual_opened_auto_setup", false);
                    GuideHelper.setGuideState(502, recover);
                    showPermissionPageGuide(recover);
                } else {
                    boolean accessibilityGuideNeeded;
                    // On MIUI V8 and V9 the FeatureTracker flag decides once the tracker is
                    // initialized. Otherwise GuideHelper decides.
                    if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()) {
                        FeatureTracker.getInstance();
                        if (FeatureTracker.isInitialized()) {
                            accessibilityGuideNeeded = !FeatureTracker.getInstance().isEnabled(4);
                        } else {
                            accessibilityGuideNeeded = GuideHelper.needsAccessibilityGuide();
                        }
                    } else {
                        accessibilityGuideNeeded = GuideHelper.needsAccessibilityGuide();
                    }

                    if (accessibilityGuideNeeded && shownCount <= 1) {
                        ++shownCount;
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("manual_opened_auto_setup", false);
                        GuideHelper.setGuideState(502, recover);
                        showPermissionPageGuide(recover);
                    } else if (recover && GuideHelper.needsAutoSetupGuide()) {
                        ++shownCount;
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("manual_opened_auto_setup", false);
                        GuideHelper.setGuideState(502, recover);
                        if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
                            // This overrides the 502 state set just above and always treats the
                            // page as recover.
                            GuideHelper.setGuideState(513, true);
                            showPermissionPageGuide(true);
                        } else {
                            // Other ROMs get the toast-style guide activity instead of going
                            // through showGuide.
                            Intent toastGuideIntent = new Intent(PermissionsApplication.getAppContext(), SysToastTypePmsGuideActivity.class);
                            toastGuideIntent.addFlags(0x10018000);
                            ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), toastGuideIntent);
                            PermissionChecker.getInstance().startChecker();
                            RedPacketPermissionReport report = new RedPacketPermissionReport();
                            NotificationSettings.getInstance();
                            report.reportPermission(3, 1, NotificationSettings.getRedpacketOpenEntry());
                        }
                    } else if (recover && GuideHelper.needsHighPowerGuide()) {
                        ++shownCount;
                        GuideHelper.setGuideState(601, recover);
                        GuideDelayScheduler.showGuide(205, recover);
                        PermissionChecker.getInstance().startChecker();
                        RedPacketPermissionReport report = new RedPacketPermissionReport();
                        NotificationSettings.getInstance();
                        report.reportPermission(6, 1, NotificationSettings.getRedpacketOpenEntry());
                    } else if (GuideHelper.needsProtectAppGuide() && shownCount <= 1) {
                        ++shownCount;
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("manual_opened_protect_app", false);
                        GuideHelper.setGuideState(302, recover);
                        GuideDelayScheduler.showGuide(202, recover);
                        PermissionChecker.getInstance().startChecker();
                        RedPacketPermissionReport report = new RedPacketPermissionReport();
                        NotificationSettings.getInstance();
                        report.reportPermission(4, 1, NotificationSettings.getRedpacketOpenEntry());
                    } else if (recover && GuideHelper.needsRerminGuide() && shownCount <= 2) {
                        ++shownCount;
                        showMultPmsGuide(recover);
                    } else if (recover && GuideHelper.needsAutostartGuide() && shownCount <= 2) {
                        ++shownCount;
                        GuideHelper.setGuideState(802, recover);
                        // 207 is a hold code, so this starts Hold1Activity and closes the guide
                        // task.
                        GuideDelayScheduler.showGuide(207, recover);
                        PermissionChecker.getInstance().startChecker();
                    } else {
                        // The flow is done. The count resets so the next run starts from zero, and
                        // GuideManager is told which mode ended. finishGuide is called only here.
                        shownCount = 0;
                        if (recover) {
                            GuideManager.getInstance().onGuideRetry();
                        } else {
                            GuideManager.getInstance().onGuideStart();
                        }

                        PermissionGuideBroadcaster.getInstance().finishGuide();
                    }
                }
            }
        } else {
            // Reached when the notification guide is missing or, in recover mode, the self-test is
            // unavailable.
            ++shownCount;
            GuideHelper.setGuideState(104, recover);
            GuideDelayScheduler.showGuide(200, recover);
            PermissionChecker.getInstance().startChecker();
            RedPacketPermissionReport report = new RedPacketPermissionReport();
            NotificationSettings.getInstance();
            report.reportPermission(1, 1, NotificationSettings.getRedpacketOpenEntry());
        }
    }

    /**
     * Marks the EMUI multi-permission page as entered before code 206 is shown.
     */
    private static void showMultPmsGuide(boolean recover) {
        SettingsManager.getInstance();
        SettingsManager.putBoolean("permission_entered_mult_pms_page_emui", true);
        GuideHelper.setGuideState(702, recover);
        GuideDelayScheduler.showGuide(206, recover);
        PermissionChecker.getInstance().startChecker();
    }

    private static void showPermissionPageGuide(boolean recover) {
        GuideDelayScheduler.showGuide(204, recover);
        PermissionChecker.getInstance().startChecker();
        RedPacketPermissionReport report = new RedPacketPermissionReport();
        NotificationSettings.getInstance();
        report.reportPermission(3, 1, NotificationSettings.getRedpacketOpenEntry());
    }

    /**
     * Returns true only on a listed ROM with local accessibility enabled. Recover mode always
     * shows. Otherwise, Flyme 6+ and guide-supported devices return true early while the
     * auto-setup flag is unset, skipping the checks below.
     */
    public static boolean shouldShowGuide(boolean recover) {
        boolean show = false;
        if (MiuiHelper.isMiuiV7OrLater() || EmuiHelper.isEmui30Or31Check() || ColorOsPermissions.isColorOs3Family() || VivoRomUtils.isVivoOs20To3() || SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext()) || GioneeHelper.isGioneeLollipop() || FlymeHelper.isFlymeAtLeast60()) {
            Context appContext = PermissionsApplication.getAppContext();
            if (GuideAccessibilityChecker.isLocalEnable(appContext)) {
                if (recover) {
                    show = true;
                } else {
                    if (FlymeHelper.isFlymeAtLeast60()) {
                        SettingsManager.getInstance();
                        if (!SettingsManager.getBoolean("key_auto_setup_permission_flag", false)) {
                            return true;
                        }
                    }
                    if (MiuiHelper.isMiuiV7OrLater()) {
                        SettingsManager.getInstance();
                        if (!SettingsManager.getBoolean("key_auto_setup_permission_flag", false)) {
                            return true;
                        }
                    }
                    if (VivoRomUtils.isVivoOs20To3()) {
                        if (!RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)) {
                            show = true;
                        }
                    } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
                        if (!RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)) {
                            show = true;
                        }
                    } else if (GioneeHelper.isGioneeLollipop() && !(NotifyListenerUtil.isNotificationListenerEnabled() && RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP))) {
                        show = true;
                    } else if (GuideHelper.needsOppoAuxiliaryGuide()) {
                        show = true;
                    } else {
                        boolean appLockEnabled = DeviceStateUtils.isAppLockServiceEnabled(appContext);
                        int missingCount = countMissingPermissions();
                        // With app lock on, one missing permission is enough. Without it two are
                        // needed, so a count of 1 gives false.
                        if (appLockEnabled && missingCount > 0) {
                            show = true;
                        } else if (!appLockEnabled && missingCount > 1) {
                            show = true;
                        }
                    }
                }
            }
        }

        return show;
    }

    /**
     * Counts up to five items, so the result is 0 to 5. ROM-specific items count only on that ROM.
     */
    public static int countMissingPermissions() {
        int count = 0;
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            ++count;
        }

        if (MiuiHelper.isMiuiV7OrLater()) {
            SettingsManager.getInstance();
            if (!SettingsManager.getBoolean("key_auto_setup_permission_flag", false)) {
                ++count;
            }
        }

        if (EmuiHelper.isEmui30Or31Check() && !PermissionFlags.getMarked(20, false)) {
            ++count;
        }

        if (ColorOsPermissions.isColorOs3Family() && !PermissionFlags.getMarked(19, false)) {
            ++count;
        }

        Context appContext = PermissionsApplication.getAppContext();
        // Counts as one item, and only when both float window and accessibility are missing.
        if (!FloatWindowHelper.hasFloatWindowPermission(appContext) && !com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(appContext)) {
            ++count;
        }

        return count;
    }
}
