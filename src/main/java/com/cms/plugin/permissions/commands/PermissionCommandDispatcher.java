/*
 * Routes a numbered command to the permission plugin's guide, scene and report helpers. params[0]
 * must be an Integer command code. Most branches pass the whole array on, so the callee reads its
 * own indexes, while the inline branches read fixed indexes themselves. Action commands return
 * null, and a few query commands return a Boolean or Integer. Several branches store an open-entry
 * code in NotificationSettings or a SettingsManager flag before they start a dialog, activity or
 * flow.
 */
package com.cms.plugin.permissions.commands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.report.ReportDispatcher;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.funcscenes.antiharass.AntiHarassGuide;
import com.cms.plugin.permissions.funcscenes.applock.AppLockGuide;
import com.cms.plugin.permissions.funcscenes.applock.AppLockKeys;
import com.cms.plugin.permissions.funcscenes.applock.AppLockLauncher;
import com.cms.plugin.permissions.funcscenes.applock.AppLockSettings;
import com.cms.plugin.permissions.funcscenes.applock.process.AppOpsChecker;
import com.cms.plugin.permissions.funcscenes.guidedialog.PermissionGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.permissionguide.PermissionTipsHelper;
import com.cms.plugin.permissions.funcscenes.guide.GuideDispatcher;
import com.cms.plugin.permissions.funcscenes.insurance.InsuranceGuide;
import com.cms.plugin.permissions.funcscenes.insurance.ui.InsurancePermissionActivity;
import com.cms.plugin.permissions.funcscenes.monitor.MonitorScene;
import com.cms.plugin.permissions.funcscenes.notification.NotificationGuide;
import com.cms.plugin.permissions.funcscenes.notification.NotificationGuide2;
import com.cms.plugin.permissions.funcscenes.notification.NotificationRecoveryGuide;
import com.cms.plugin.permissions.funcscenes.prompt.PromptScene;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectLauncher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.ui.RankProtectActivity;
import com.cms.plugin.permissions.funcscenes.redpacket.RecoveryDialog;
import com.cms.plugin.permissions.funcscenes.redpacket.RedPacketGuide;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideHandler;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.storage.StorageGuide;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.report.DialogReport;
import com.cms.plugin.permissions.report.LollipopAuthorityReport;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.common.rom.ColorOsPermissions;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;
import com.common.utils.DeviceInfo;

/**
 * Holds no fields; each call is handled from its arguments and process-wide singletons alone.
 */
final class PermissionCommandDispatcher extends SimpleCommandInvoker {
    PermissionCommandDispatcher() {
    }

    @Override // com.alterel.security_cn.cluster.spec.SimpleCommandInvoker
    public final Object invoke(Object... params) {
        // A null array returns null before the command code is read; an empty array or a
        // non-Integer first element throws instead.
        if (params == null) {
            return null;
        }
        int command = ((Integer) params[0]).intValue();
        // Codes are grouped by helper: 0 to 2 reach SafePayGuideHandler, 10 to 16 and 93 rank
        // protect, 20 to 23 guide and tip helpers, 30 to 35 red packet, 40 to 47 notification, 50
        // to 59 and 107 to 117 mostly AntiHarassGuide, 60 to 66 app lock and PermissionFlow. Codes
        // not listed, such as 3 or 61, take the default branch.
        switch (command) {
            case 0:
                SafePayGuideHandler.handleShortcut(params);
                return null;
            case 1:
                SafePayGuideHandler.handleAccessibilityGuide(params);
                return null;
            case 2:
                SafePayGuideHandler.handleSimpleGuide(params);
                return null;
            case 10:
                // Opens RankProtectActivity directly with RankProtectActivityFrom set to 0, while
                // codes 11 to 14 and 16 go through RankProtectLauncher instead.
                Intent intent = new Intent(PermissionsApplication.getAppContext(), RankProtectActivity.class);
                intent.putExtra("RankProtectActivityFrom", 0);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PermissionsApplication.getAppContext().startActivity(intent);
                return null;
            // 11 and 16 share the same launcher path.
            case 11:
            case 16:
                RankProtectLauncher.launchFromSource2(params);
                return null;
            case 12:
                RankProtectLauncher.launchFromSource3(params);
                return null;
            case 13:
                RankProtectLauncher.launchFromSource0(params);
                return null;
            case 14:
                RankProtectLauncher.launchFromSource1(params);
                return null;
            case 15:
                // Returns RankProtectUtils' protect level value unchanged; code 93 instead reduces
                // the level to a Boolean.
                return RankProtectUtils.getProtectLevelValue();
            case 20:
                // 20, 21 and 23 hand the helper's result back to the caller, while 22 returns
                // null.
                return PermissionGuideDispatcher.showGuide(params);
            case 21:
                return PermissionTipsHelper.showMainTipIcon(params);
            case 22:
                PermissionTipsHelper.showYellowIconTips(params);
                return null;
            case 23:
                return PermissionTipsHelper.showScanTipIcon(params);
            case 30:
                RedPacketGuide.dispatchGuide(params);
                return null;
            case 31:
                // Expects exactly five arguments, with a Context at index 2 and an Integer source
                // at index 4; any other length does nothing and returns null.
                if (params.length == 5) {
                    Context context = (Context) params[2];
                    int from = ((Integer) params[4]).intValue();
                    // When NotificationGuide2 wants to show, it takes precedence and the recovery
                    // checks below are skipped.
                    if (NotificationGuide2.shouldShowGuide()) {
                        NotificationGuide2.getInstance().showGuide(context, from);
                        return null;
                    }
                    NotificationSettings.getInstance();
                    boolean listenerEnabled = NotifyListenerUtil.isNotificationListenerEnabled();
                    boolean tracked4;
                    // tracked4 can be false only on MIUI V8, MIUI V9 or when isVivoOs2Plus holds,
                    // and then only with FeatureTracker enabled; in every other case it is true
                    // and cannot trigger the dialog.
                    if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoUtils.isVivoOs2Plus()) {
                        if (FeatureTracker.getInstance().isEnabled()) {
                            tracked4 = FeatureTracker.getInstance().isTracked(4);
                        } else {
                            tracked4 = true;
                        }
                    } else {
                        tracked4 = true;
                    }
                    boolean isScreenRotateSelfTestAvailable = NotificationSettings.getInstance().isSelfTestAvailable();
                    // Any one failing check shows the recovery dialog after entry 26 is stored.
                    // For example, with the listener enabled and self-test available but tracked4
                    // false, the dialog still appears.
                    if (!listenerEnabled || !isScreenRotateSelfTestAvailable || !tracked4) {
                        if (VivoRomUtils.isVivoOsAtMost3()) {
                            AccessibilityHelper.sendStat(true, 34);
                        }
                        NotificationSettings.getInstance().setRedpacketOpenEntry(26);
                        new RecoveryDialog(context).showDialog();
                    }
                }
                return null;
            case 32:
                // Only a four-element array is handled, and the Context is read from index 2,
                // unlike code 43, which reads it from index 1.
                if (params.length == 4) {
                    PermissionFlags.setMarked(34, true);
                    if (VivoRomUtils.isVivoOsAtMost3()) {
                        SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
                    }
                    NotificationSettings.getInstance().setRedpacketOpenEntry(29);
                    DefendServiceGuideIntentService.guideActionInDefendService((Context) params[2], DefendServiceGuideIntentService.ACTION_GUIDE_RED_PACKET_RECOVERY);
                }
                return null;
            case 33:
                RedPacketGuide.checkAndGuide(params);
                return null;
            // 34 and 35 ignore params and use the application context.
            case 34:
            case 35:
                DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(), DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
                return null;
            case 40:
            case 44:
                NotificationGuide.showNotificationGuide(params);
                return null;
            case 41:
                // Expects exactly four arguments, with the Activity at index 1 and an Integer
                // source at index 3.
                if (params != null && params.length == 4) {
                    Activity activity = (Activity) params[1];
                    int from2 = ((Integer) params[3]).intValue();
                    // As with code 31, a pending NotificationGuide2 wins and returns at once.
                    if (NotificationGuide2.shouldShowGuide()) {
                        NotificationGuide2.getInstance().showGuide(activity, from2);
                        return null;
                    }
                    boolean listenerEnabled = NotifyListenerUtil.isNotificationListenerEnabled();
                    boolean interceptApplied = NotificationSettings.getInstance().isNotificationInterceptApplied();
                    boolean isScreenRotateSelfTestAvailable2 = NotificationSettings.getInstance().isSelfTestAvailable();
                    boolean shouldShowGuide = NotificationGuide2.shouldShowGuide();
                    boolean tracked4;
                    boolean tracked8;
                    // Both tracker flags are true except on MIUI V8, MIUI V9 or isVivoOs2Plus with
                    // FeatureTracker enabled.
                    if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoUtils.isVivoOs2Plus()) {
                        if (FeatureTracker.getInstance().isEnabled()) {
                            tracked4 = FeatureTracker.getInstance().isTracked(4);
                            tracked8 = FeatureTracker.getInstance().isTracked(8);
                        } else {
                            tracked4 = true;
                            tracked8 = true;
                        }
                    } else {
                        tracked4 = true;
                        tracked8 = true;
                    }
                    // Unlike code 31, nothing is shown unless notification intercept is applied;
                    // then any failing check, or NotificationGuide2 asking to show, brings up
                    // NotificationRecoveryGuide after entry 23 is stored. For example, with
                    // intercept applied and the listener disabled the guide shows, but with
                    // intercept not applied it does not.
                    if (interceptApplied && (!listenerEnabled || !isScreenRotateSelfTestAvailable2 || !tracked4 || !tracked8 || shouldShowGuide)) {
                        NotificationSettings.getInstance().setLastestOpenEntry(23);
                        // On isVivoOsAtMost3 ROMs the stat is sent and the high-power page flag is
                        // reset before the guide is created.
                        if (VivoRomUtils.isVivoOsAtMost3()) {
                            AccessibilityHelper.sendStat(true, 34);
                            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
                        }
                        new NotificationRecoveryGuide(activity).show();
                    }
                }
                return null;
            case 42:
                NotificationGuide.showNotificationGuideDefault(params);
                return null;
            case 43:
                DefendServiceGuideIntentService.guideActionInDefendService((Context) params[1], DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
                return null;
            case 45:
                NotificationGuide.showNotificationGuideVariantA(params);
                return null;
            case 46:
                NotificationGuide.showNotificationGuideVariantB(params);
                return null;
            case 47:
                // Dialogs are dismissed only when exactly three arguments are given; the arguments
                // themselves are not read.
                if (params == null || params.length != 3) {
                    return null;
                }
                NotificationGuide2.getInstance().dismissDialogs();
                return null;
            case 50:
                AntiHarassGuide.showCallBlockGuide(params);
                return null;
            case 51:
                AntiHarassGuide.startGuideFlow(params);
                return null;
            case 52:
                AntiHarassGuide.showAccessibilityGuide(params);
                return null;
            case 53:
                AntiHarassGuide.openPermissionSettings(params);
                return null;
            case 54:
                AntiHarassGuide.recordGuideEvent();
                return null;
            case 55:
                AntiHarassGuide.showNotificationRecoveryGuide(params);
                return null;
            case 56:
                AntiHarassGuide.showNotificationRecoveryGuideRetry(params);
                return null;
            case 57:
                AntiHarassGuide.showNotificationRecoveryGuideAlt(params);
                return null;
            case 58:
                AntiHarassGuide.showCallRecordGuide(params);
                return null;
            case 59:
                AntiHarassGuide.saveCallBlockDialogType(params);
                return null;
            case 60:
                if (params.length == 4) {
                    // A four-element array with a Context at index 2 and a Runnable at index 3
                    // returns AppLockGuide.show's result; any other length returns false rather
                    // than null.
                    return new AppLockGuide((Context) params[2]).show((Runnable) params[3]);
                }
                return false;
            case 62:
                if (params.length == 4) {
                    // choice picks the action: 0 runs the usage access Runnable, 1 runs the
                    // in-place Runnable and then starts the accessibility guide, and 2 starts the
                    // full permission flow; any other value does nothing.
                    int choice = ((Integer) params[1]).intValue();
                    Runnable showUsageAccess = (Runnable) params[2];
                    Runnable enableInPlace = (Runnable) params[3];
                    if (choice == 0) {
                        showUsageAccess.run();
                    } else if (1 == choice) {
                        enableInPlace.run();
                        PermissionFlow.startAccessibilityGuide(false);
                    } else if (choice == 2) {
                        SettingsManager.getInstance().putBoolean("permission_flag_never_click_banner_onetime", false);
                        // Dialog 403 is reported for guide type 1 and 404 for any other type, both
                        // with byte 2.
                        if (PermissionFlow.getGuideType() == 1) {
                            DialogReport.report(403, (byte) 2);
                        } else {
                            DialogReport.report(404, (byte) 2);
                        }
                        LollipopAuthorityReport lr = new LollipopAuthorityReport();
                        // The Lollipop authority report is sent only on API 21 or higher when
                        // UsageStatsUtil.checkUsageAccessSettings returns true; otherwise it is
                        // only logged, and only in debug mode.
                        if (Build.VERSION.SDK_INT >= 21 && UsageStatsUtil.checkUsageAccessSettings(PermissionsApplication.getAppContext())) {
                            if (DebugMode.debugEnabled) {
                                DebugMode.logInfo("cmsecurity_applock_lollipop", "data: " + lr.toString());
                            }
                            ReportDispatcher.report(lr.getReportName(), lr.toString(), true);
                        } else if (DebugMode.debugEnabled) {
                            DebugMode.logInfo("cmsecurity_applock_lollipop", "Do not report for not target user");
                        }
                        // Entry 112 is stored before PermissionFlow starts; code 66 follows the
                        // same order with entry 110.
                        NotificationSettings.getInstance().setLastestOpenEntry(112);
                        PermissionFlow.startPermissionFlow(null);
                    }
                }
                return null;
            case 63:
                // 2: banner pending, 1: guide can be shown, -1: guide not available
                int state = 0;
                // The banner check wins over every other check and gives 2. When app flags are
                // allowed, no further branch runs and the result stays 0.
                if (PermissionFlow.shouldShowBanner()) {
                    state = 2;
                } else if (!AppOpsChecker.isAppFlagsAllowed()) {
                    // For example, MIUI V5 with accessibility off, the app op denied and the MIUI
                    // guide setting true gives 1; the same device with the app op not denied gives
                    // -1.
                    boolean supportedRom = (DeviceInfo.isFlyme() && DeviceInfo.isFlyme45OrLater())
                            || MiuiHelper.isMiuiV5() || MiuiHelper.isMiuiV8To10()
                            || ColorOsPermissions.isColorOs205() || ColorOsPermissions.isColorOs3();
                    if (supportedRom && !PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
                        state = 1;
                    }
                    // A state of 1 also needs the app op denied and the MIUI guide setting, which
                    // defaults to true. Otherwise the result becomes -1, including when state is
                    // still 0 here.
                    if (state != 0 && AppOpsChecker.isAppOpDenied()
                            && AppLockSettings.getInstance().getBoolean(AppLockKeys.SHOW_MIUI_GUIDE_KEY, true)) {
                        state = 1;
                    } else {
                        state = -1;
                    }
                }
                return state;
            case 64:
                // Returns PermissionFlow's guide type, the same value that code 62 compares with
                // 1.
                return PermissionFlow.getGuideType();
            case 65:
                AppLockLauncher.launch(params);
                return null;
            case 66:
                NotificationSettings.getInstance().setLastestOpenEntry(110);
                PermissionFlow.startPermissionFlow(null);
                return null;
            case 70:
                GuideDispatcher.handleGuideIntent(params);
                return null;
            case 71:
                // When isIqooSecureCompatible holds, SysToastTypePmsGuideActivity is opened with
                // intention 6; otherwise delayed guide 406 is scheduled.
                int osType = VivoUtils.isIqooSecureCompatible(PermissionsApplication.getAppContext()) ? 1 : 0;
                if (osType != 0) {
                    Intent intent2 = new Intent(PermissionsApplication.getAppContext(), SysToastTypePmsGuideActivity.class);
                    // NEW_TASK is needed for the application context, and CLEAR_TASK, which only
                    // takes effect alongside it, clears any existing task for the activity before
                    // it starts.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent2.putExtra("intention", 6);
                    ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent2);
                } else {
                    GuideDelayScheduler.showGuide(406, false);
                }
                return null;
            case 72:
                // A missing or null index 1 counts as -1, so only an explicit Integer 1 schedules
                // guide 407; for example, {72} and {72, null} do nothing.
                if ((params.length > 1 && params[1] != null ? ((Integer) params[1]).intValue() : -1) == 1) {
                    GuideDelayScheduler.showGuide(407, false);
                }
                return null;
            case 80:
                PromptScene.show(params);
                return null;
            case 90:
                MonitorScene.showGuide(params);
                return null;
            case 91:
                // 91 and 93 return Booleans, and 94 returns InsuranceGuide.handle's result.
                return MonitorScene.isGuideNeeded();
            case 92:
                Intent insuranceIntent = new Intent(PermissionsApplication.getAppContext(), InsurancePermissionActivity.class);
                // NEW_TASK is required here for the same reason as in code 10, since the
                // application context is used to start the activity.
                insuranceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PermissionsApplication.getAppContext().startActivity(insuranceIntent);
                return null;
            case 93:
                // True only for the HIGHT protect level; any other level gives false.
                return RankProtectUtils.getProtectLevel() == Constant.ProtectLevel.HIGHT;
            case 94:
                return InsuranceGuide.handle(params);
            case 95:
                // 95 and 96 both report dialog 2002, with byte 2 and byte 1 respectively; only 95
                // resets the report source, stores entry 162 and dispatches to the defend service
                // with that same 162.
                ReportSettings.getInstance().setReportFromNone();
                NotificationSettings.getInstance().setLastestOpenEntry(162);
                DialogReport.report(2002, (byte) 2);
                SafePayGuideDispatcher.dispatchToDefendService(true, 162);
                return null;
            case 96:
                DialogReport.report(2002, (byte) 1);
                return null;
            case 100:
                // Uses the application context; params are ignored.
                DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(), DefendServiceGuideIntentService.ACTION_GUIDE_STORGE_WITHOUT_ACCESSIBILITY);
                return null;
            case 101:
                // 101 to 106 and 111 call StorageGuide without arguments, so any extra params are
                // ignored.
                StorageGuide.showGuide();
                return null;
            case 102:
                StorageGuide.dismissGuide();
                return null;
            case 103:
                StorageGuide.onSettingOpened();
                return null;
            case 104:
                StorageGuide.onSettingClosed();
                return null;
            case 105:
                StorageGuide.onPermissionGranted();
                return null;
            case 106:
                StorageGuide.onPermissionDenied();
                return null;
            case 107:
                AntiHarassGuide.showSettingGuide(params);
                return null;
            case 108:
                AntiHarassGuide.showRecoveryTip(params);
                return null;
            case 109:
                AntiHarassGuide.dismissRecoveryTip(params);
                return null;
            case 110:
                AntiHarassGuide.clearGuideRecord();
                return null;
            case 111:
                StorageGuide.resetGuide();
                return null;
            case 112:
                AntiHarassGuide.showPermissionTip(params);
                return null;
            case 113:
                AntiHarassGuide.hidePermissionTip(params);
                return null;
            case 114:
                AntiHarassGuide.reportGuideShown(params);
                return null;
            case 115:
                AntiHarassGuide.reportGuideClicked(params);
                return null;
            case 116:
                AntiHarassGuide.handleGuideResult(params);
                return null;
            case 117:
                // 117 is the only anti-harass code that returns a value to the caller.
                return AntiHarassGuide.queryGuideState(params);
            case 118:
                GuideDispatcher.handleGuideCallback(params);
                return null;
            // Unknown codes return null, the same as a handled action command, so callers cannot
            // tell the two apart.
            default:
                return null;
        }
    }
}
