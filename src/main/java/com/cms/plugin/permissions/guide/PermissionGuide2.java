/*
 * Maps a stored guide code to the next step of a permission guide and, for most codes, to a
 * matching report call. guideByCode tests the code against three switch statements in turn and
 * stops at the first that recognizes it. The first and third switches use the value read on entry,
 * and the middle one uses a second read of the same setting. The notification flag read on entry
 * is the argument passed to most flow, router and dispatcher calls. Codes 106 and 203 hand off to
 * guideAlertOrNotification, which picks the next step from the accessibility and
 * notification-listener states.
 */
package com.cms.plugin.permissions.guide;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.guidedialog.PermissionGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.permissionguide.PermissionTipsHelper;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.PermissionGuideLauncher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectChecker;
import com.cms.plugin.permissions.funcscenes.rankprotect.guide.GuideLauncher;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.guide.PermissionGuideRouter;
import com.cms.plugin.permissions.report.AppLockSolveInvalidAuthorityReport;
import com.cms.plugin.permissions.report.NotificationPermissionReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.cms.plugin.permissions.report.RedPacketPermissionReport;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

import java.util.List;

/**
 * Holds no state; every value it uses is read from NotificationSettings, RankProtectChecker,
 * FeatureTracker or SettingsManager during the call.
 */
public final class PermissionGuide2 {
    /**
     * Returns true when the first or second switch recognizes the code, including code 0, which
     * does nothing. Otherwise it returns the third switch's result, which is false for a code no
     * switch lists. Example: code 999 falls through all three defaults and returns false, while
     * code 0 returns true with no action taken.
     */
    public static boolean guideByCode() {
        // Read once and reused by the third switch, so that switch sees this value even though the
        // second switch re-reads the setting.
        int guideCode = NotificationSettings.getInstance().getGuideSettingFor();
        // Captured before any case runs side effects such as resetSelfTest, so every call in this
        // run gets the value from entry.
        boolean checkingNotificationPermission = NotificationSettings.getInstance().isGuideRecover();
        // Decides whether the next switch runs; each matching case sets it to true.
        boolean handled = false;
        switch (guideCode) {
            // Code 0 counts as handled but triggers no call, so the method returns true without
            // acting.
            case 0:
                handled = true;
                break;
            // These fourteen codes, 13 to 19 and 113 to 119, are passed unchanged to
            // handleGuideResult, which receives the code itself to tell them apart.
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
                // Unqualified PermissionGuide resolves to the class in this package, not the fully
                // qualified permissionguide2 class used by codes 20, 120 and 510.
                PermissionGuide.handleGuideResult(guideCode);
                handled = true;
                break;
            case 100:
                // reset checker status to pull out permission flow next step
                NotificationSettings.getInstance().resetSelfTest();
                PermissionGuideManager.startGuideFlow(checkingNotificationPermission);
                // The entry is read after startGuideFlow has run, so the report carries whatever
                // getLastestOpenEntry returns at that point.
                NotificationPermissionReport reportObject2 = new NotificationPermissionReport();
                reportObject2.reportPermission(1, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                handled = true;
                break;
            case 101:
                // Sends the same report as 100 but does not reset the self-test and calls
                // onGuideSuccess instead of starting a flow.
                GuideManager.getInstance().onGuideSuccess();
                NotificationPermissionReport reportObject3 = new NotificationPermissionReport();
                reportObject3.reportPermission(1, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                handled = true;
                break;
            case 102:
                // The report is sent before recheckGuide, so peekCurrentPermission is read before
                // the recheck runs.
                PermissionReport.reportPermission((byte) 2, (byte) 1, PermissionReport.peekCurrentPermission(), (byte) 2);
                PermissionGuideManager.recheckGuide();
                handled = true;
                break;
            case 104:
                // reset checker status to pull out permission flow next step
                NotificationSettings.getInstance().resetSelfTest();
                // Follows 100's pattern of reset, then flow, then report, but runs
                // PermissionGuideFlow and reports with the red-packet entry.
                PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                RedPacketPermissionReport p2 = new RedPacketPermissionReport();
                p2.reportPermission(1, 2, NotificationSettings.getInstance().getRedpacketOpenEntry());
                handled = true;
                break;
            case 105:
                // Follows 101 but calls onGuideRetry and uses the red-packet report and entry.
                GuideManager.getInstance().onGuideRetry();
                RedPacketPermissionReport p17 = new RedPacketPermissionReport();
                p17.reportPermission(1, 2, NotificationSettings.getInstance().getRedpacketOpenEntry());
                handled = true;
                break;
            case 106:
                DebugMode.logInfo("Permission Guided", " Guide Applock Notification Permission ----- Success!");
                // Logs and reports first, then guideAlertOrNotification chooses the next guide
                // step; code 203 in the second switch does the same with different report
                // arguments.
                AppLockSolveInvalidAuthorityReport.report((byte) 5, (byte) 6);
                guideAlertOrNotification();
                handled = true;
                break;
            case 111:
                // The guide manager is told first and the report follows, which is the reverse of
                // the order used for 102.
                GuideManager.getInstance().onNotificationReadSuccess();
                PermissionReport.reportPermission((byte) 2, (byte) 1, PermissionReport.peekCurrentPermission(), (byte) 2);
                handled = true;
                break;
            case 112:
                // reset checker status to pull out permission flow next step
                NotificationSettings.getInstance().resetSelfTest();
                // This is the third reset-then-flow case; its report reads peekSettingPermission
                // after routeAutoGuide has run.
                PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                PermissionReport.reportPermission((byte) 5, (byte) 1, PermissionReport.peekSettingPermission(), (byte) 2);
                handled = true;
                break;
            case 121:
                // Codes 121 and 122 differ only in the boolean passed to onGuideEntryClicked.
                PermissionReport.reportGuideEntryClick();
                PermissionGuideManager.onGuideEntryClicked(false);
                handled = true;
                break;
            case 122:
                PermissionReport.reportGuideEntryClick();
                PermissionGuideManager.onGuideEntryClicked(true);
                handled = true;
                break;
            case 123:
                // Passes the fixed value 1401 instead of a peeked permission, as codes 307 and 717
                // do with a different second argument.
                PermissionReport.reportPermission((byte) 11, (byte) 1, 1401, (byte) 2);
                PermissionGuideManager.notifyGuideDismissed();
                handled = true;
                break;
            case 208:
                // Code 208 is handled here, in the first switch, even though most 2xx codes sit in
                // the second.
                GuideManager.getInstance().onTipShown();
                PermissionReport.reportPermission((byte) 2, (byte) 2, PermissionReport.peekCurrentPermission(), (byte) 2);
                handled = true;
                break;
            default:
                // Leaves handled false so the second switch gets a chance at the code.
                handled = false;
                break;
        }
        // Runs only for codes the first switch missed; when skipped, control goes straight to
        // return true.
        if (!handled) {
            // the guide setting is read again for the second group of codes
            int lastActionCode = NotificationSettings.getInstance().getGuideSettingFor();
            // While the setting is unchanged, lastActionCode equals guideCode, so a code such as
            // 200 is matched here after missing the first switch.
            switch (lastActionCode) {
                case 200:
                    // Unlike 100, this case does not reset the self-test, and its report passes 2
                    // as the first argument.
                    PermissionGuideManager.startGuideFlow(checkingNotificationPermission);
                    NotificationPermissionReport p5 = new NotificationPermissionReport();
                    p5.reportPermission(2, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                    handled = true;
                    break;
                case 202:
                    // Mirrors 104 without the reset; it reports with the red-packet entry and 2 as
                    // the first argument.
                    PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                    RedPacketPermissionReport p8 = new RedPacketPermissionReport();
                    p8.reportPermission(2, 2, NotificationSettings.getInstance().getRedpacketOpenEntry());
                    handled = true;
                    break;
                case 203:
                    DebugMode.logInfo("Permission Guided", " Guide Applock Alert Window Permission ----- Success!");
                    // The report arguments differ from 106, but the next step is chosen the same
                    // way through guideAlertOrNotification.
                    AppLockSolveInvalidAuthorityReport.report((byte) 4, (byte) 6);
                    guideAlertOrNotification();
                    handled = true;
                    break;
                case 204:
                    // Codes 204 and 209 send the same alert-window report; 204 then rechecks the
                    // guide, and 209 calls checkGuideStep(false).
                    PermissionReport.reportAlertWindowResult();
                    PermissionGuideManager.recheckGuide();
                    handled = true;
                    break;
                case 209:
                    PermissionReport.reportAlertWindowResult();
                    PermissionGuideManager.checkGuideStep(false);
                    handled = true;
                    break;
                case 210:
                    // The report is sent before onFloatSuccess, so peekCurrentPermission is read
                    // before the guide manager reacts.
                    PermissionReport.reportPermission((byte) 2, (byte) 2, PermissionReport.peekCurrentPermission(), (byte) 2);
                    GuideManager.getInstance().onFloatSuccess();
                    handled = true;
                    break;
                // Codes 211 and 213 share a branch, as 212 and 214 do; the two pairs differ only
                // in the boolean passed to onGuideEntryClicked.
                case 211:
                case 213:
                    PermissionReport.reportGuideEntryResult();
                    PermissionGuideManager.onGuideEntryClicked(false);
                    handled = true;
                    break;
                case 212:
                case 214:
                    PermissionReport.reportGuideEntryResult();
                    PermissionGuideManager.onGuideEntryClicked(true);
                    handled = true;
                    break;
                case 215:
                    // Codes 215 and 216 send the same retry report; one continues with
                    // checkGuideStep(false), and the other dismisses the guide.
                    PermissionReport.reportRetryResult();
                    PermissionGuideManager.checkGuideStep(false);
                    handled = true;
                    break;
                case 216:
                    PermissionReport.reportRetryResult();
                    PermissionGuideManager.notifyGuideDismissed();
                    handled = true;
                    break;
                case 217:
                    // Routes the auto guide with no report and no self-test reset, unlike 112.
                    PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                    handled = true;
                    break;
                default:
                    // Leaving handled false lets the third switch run, and that switch's result
                    // becomes the return value.
                    handled = false;
                    break;
            }
            // Runs only when neither earlier switch matched; it switches on guideCode, not
            // lastActionCode.
            if (!handled) {
                switch (guideCode) {
                    case 10:
                        // Codes 10, 107, 205, 303 and 503 share this shape: a report, then
                        // guideNextStep. Their reports differ only in the second byte (5, 1, 2, 4
                        // and 3). Code 703 uses the same shape but reports only when accessibility
                        // is allowed.
                        PermissionReport.reportPermission((byte) 1, (byte) 5, PermissionReport.peekGuidePermission(), (byte) 2);
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 11:
                        // Passes the checker's list unfiltered. Codes 108 and 304 do the same with
                        // scene-result bytes 1 and 4, 604 sends no report, and 504 filters the
                        // list first.
                        PermissionGuideLauncher.guidePermissions(RankProtectChecker.getInstance().getPermissionList());
                        PermissionReport.reportSceneResult((byte) 5, (byte) 2);
                        handled = true;
                        break;
                    case 12:
                        // Codes 12, 110, 207, 305 and 505 report the safe-pay permission with
                        // bytes 5, 1, 2, 4 and 3, then dispatch; the report always comes before
                        // the dispatch.
                        PermissionReport.reportSafePayPermission((byte) 5);
                        SafePayGuideDispatcher.dispatch(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 20:
                        // Fully qualified because this PermissionGuide is a different class from
                        // the same-package one called for codes 13 to 19.
                        com.cms.plugin.permissions.funcscenes.permissionguide2.PermissionGuide.startGuide();
                        PermissionReport.reportSceneResult((byte) 5, (byte) 2);
                        handled = true;
                        break;
                    case 107:
                        PermissionReport.reportPermission((byte) 1, (byte) 1, PermissionReport.peekGuidePermission(), (byte) 2);
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 108:
                        PermissionGuideLauncher.guidePermissions(RankProtectChecker.getInstance().getPermissionList());
                        PermissionReport.reportSceneResult((byte) 1, (byte) 2);
                        handled = true;
                        break;
                    case 110:
                        PermissionReport.reportSafePayPermission((byte) 1);
                        SafePayGuideDispatcher.dispatch(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 120:
                        com.cms.plugin.permissions.funcscenes.permissionguide2.PermissionGuide.startGuide();
                        PermissionReport.reportSceneResult((byte) 1, (byte) 2);
                        handled = true;
                        break;
                    case 205:
                        PermissionReport.reportPermission((byte) 1, (byte) 2, PermissionReport.peekGuidePermission(), (byte) 2);
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 207:
                        PermissionReport.reportSafePayPermission((byte) 2);
                        SafePayGuideDispatcher.dispatch(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 300:
                        // Here the report comes before startGuideFlow, which reverses the order
                        // used for 100 and 200.
                        new NotificationPermissionReport()
                                .reportPermission(4, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        PermissionGuideManager.startGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 301:
                        PermissionReport.reportPermission((byte) 2, (byte) 4, PermissionReport.peekCurrentPermission(), (byte) 2);
                        PermissionGuideManager.recheckGuide();
                        handled = true;
                        break;
                    case 302:
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        RedPacketPermissionReport p21 = new RedPacketPermissionReport();
                        // Reports through RedPacketPermissionReport but reads getLastestOpenEntry,
                        // not the getRedpacketOpenEntry used by 104 and 105.
                        p21.reportPermission(4, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        handled = true;
                        break;
                    case 303:
                        PermissionReport.reportPermission((byte) 1, (byte) 4, PermissionReport.peekGuidePermission(), (byte) 2);
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 304:
                        PermissionGuideLauncher.guidePermissions(RankProtectChecker.getInstance().getPermissionList());
                        PermissionReport.reportSceneResult((byte) 4, (byte) 2);
                        handled = true;
                        break;
                    case 305:
                        PermissionReport.reportSafePayPermission((byte) 4);
                        SafePayGuideDispatcher.dispatch(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 306:
                        // Follows the 112 and 508 pattern with second byte 4; the report is sent
                        // before routing.
                        PermissionReport.reportPermission((byte) 5, (byte) 4, PermissionReport.peekSettingPermission(), (byte) 2);
                        PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 307:
                        PermissionReport.reportPermission((byte) 11, (byte) 4, 1401, (byte) 2);
                        PermissionGuideManager.notifyGuideDismissed();
                        handled = true;
                        break;
                    case 407:
                        new NotificationPermissionReport()
                                .reportPermission(5, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        PermissionGuideManager.startGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 408:
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        RedPacketPermissionReport p20 = new RedPacketPermissionReport();
                        p20.reportPermission(5, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        handled = true;
                        break;
                    case 409:
                        PermissionReport.reportPermission((byte) 5, (byte) 9, PermissionReport.peekSettingPermission(), (byte) 2);
                        PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 410:
                        // The entry is stored before resumeGuide, so any read of
                        // getLastestOpenEntry after this point returns 31.
                        NotificationSettings.getInstance().setLastestOpenEntry(31);
                        PermissionGuideManager.resumeGuide();
                        handled = true;
                        break;
                    case 501:
                        // The report is sent before any auto-setup check, so it goes out whatever
                        // that check finds.
                        NotificationPermissionReport reportObject4 = new NotificationPermissionReport();
                        reportObject4.reportPermission(3, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        // Stays false unless the ROM is MIUI V8, MIUI V9 or Vivo OS 2+,
                        // FeatureTracker is ready, and feature 4 is enabled.
                        boolean autoSetupOpened = false;
                        if ((MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoUtils.isVivoOs2Plus())
                                && FeatureTracker.getInstance().isReady()) {
                            autoSetupOpened = FeatureTracker.getInstance().isFeatureEnabled(4);
                        }
                        // Example: on Vivo OS 2+ with the tracker ready and the feature on, the
                        // SDK is enabled and the activity is killed. On MIUI V9 with the same
                        // state, the SDK is enabled but nothing is killed. With the tracker not
                        // ready, both steps are skipped.
                        if (autoSetupOpened) {
                            // Only ever receives true here, because the call sits inside the
                            // autoSetupOpened check.
                            AccessibilityHelper.setSuperSdkEnabled(autoSetupOpened);
                            // On Vivo OS 2+ the toast guide activity is closed only when auto
                            // setup was found on. dispatchGuideStep runs in every case.
                            if (VivoUtils.isVivoOs2Plus()) {
                                SysToastTypePmsGuideActivity.killSelf(PermissionsApplication.getAppContext());
                            }
                        }
                        PermissionGuideManager.dispatchGuideStep(checkingNotificationPermission, false, false);
                        handled = true;
                        break;
                    case 502:
                        // Unlike 501, the activity is killed on Vivo OS 2+ regardless of the
                        // feature state.
                        if (VivoUtils.isVivoOs2Plus()) {
                            SysToastTypePmsGuideActivity.killSelf(PermissionsApplication.getAppContext());
                        }
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        RedPacketPermissionReport p13 = new RedPacketPermissionReport();
                        p13.reportPermission(3, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        handled = true;
                        break;
                    case 503:
                        PermissionReport.reportPermission((byte) 1, (byte) 3, PermissionReport.peekGuidePermission(), (byte) 2);
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 504:
                        // The list may be null; the scan below is skipped in that case, but the
                        // list is still passed to guidePermissions.
                        List<Constant.Permission> permissionList = RankProtectChecker.getInstance().getPermissionList();
                        // Result of the feature check; it stays false when the ROM or tracker
                        // conditions block the check.
                        boolean openAutoSetup = false;
                        // Records whether the feature check actually ran, so the report rule can
                        // tell "not checked" apart from "checked and off".
                        boolean checkedAutoSetup = false;
                        if (permissionList != null) {
                            for (int i = 0; i < permissionList.size(); i++) {
                                // Only the first AUTO_SETUP entry is examined; the break below
                                // ends the scan right after it.
                                if (permissionList.get(i) == Constant.Permission.AUTO_SETUP) {
                                    if ((MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoUtils.isVivoOs2Plus())
                                            && FeatureTracker.getInstance().isReady()) {
                                        openAutoSetup = FeatureTracker.getInstance().isFeatureEnabled(4);
                                        checkedAutoSetup = true;
                                    }
                                    if (openAutoSetup) {
                                        AccessibilityHelper.setSuperSdkEnabled(openAutoSetup);
                                    }
                                    // drop the auto setup step once it was opened by hand or is already on
                                    if (SettingsManager.getInstance().getBoolean("manual_opened_auto_setup", false) || openAutoSetup) {
                                        // With an int argument, List.remove removes by index; the
                                        // break that follows keeps the shifted indexes from being
                                        // visited.
                                        permissionList.remove(i);
                                    }
                                    break;
                                }
                            }
                        }
                        // Receives the list after any removal made above, since it is the same
                        // list object returned by getPermissionList.
                        PermissionGuideLauncher.guidePermissions(permissionList);
                        // Equivalent to !checkedAutoSetup || openAutoSetup, so the report is
                        // withheld only when the check ran and found the feature off. Example:
                        // MIUI V8, tracker ready, feature off gives checked = true and open =
                        // false, so no report. A list without AUTO_SETUP leaves checked false, so
                        // the report is sent.
                        if (!checkedAutoSetup || (checkedAutoSetup && openAutoSetup)) {
                            PermissionReport.reportSceneResult((byte) 3, (byte) 2);
                        }
                        handled = true;
                        break;
                    case 505:
                        PermissionReport.reportSafePayPermission((byte) 3);
                        SafePayGuideDispatcher.dispatch(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 508:
                        // Follows the 112 pattern with second byte 3, reporting before routing.
                        PermissionReport.reportPermission((byte) 5, (byte) 3, PermissionReport.peekSettingPermission(), (byte) 2);
                        PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 509:
                        // Codes 509 to 513 each call one entry point and send no report.
                        PermissionGuideDispatcher.startGuideFlow();
                        handled = true;
                        break;
                    case 510:
                        com.cms.plugin.permissions.funcscenes.permissionguide2.PermissionGuide.startAccessibilityGuide();
                        handled = true;
                        break;
                    case 511:
                        PermissionTipsHelper.showPermissionGuide();
                        handled = true;
                        break;
                    case 512:
                        PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 513:
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 601:
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        RedPacketPermissionReport p19 = new RedPacketPermissionReport();
                        // Reports with 6 as the first argument after runGuideFlow; codes 603 to
                        // 605 that follow send no report.
                        p19.reportPermission(6, 2, NotificationSettings.getInstance().getLastestOpenEntry());
                        handled = true;
                        break;
                    case 603:
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 604:
                        PermissionGuideLauncher.guidePermissions(RankProtectChecker.getInstance().getPermissionList());
                        handled = true;
                        break;
                    case 605:
                        // GuideLauncher comes from the rankprotect guide package, not
                        // PermissionGuideLauncher, and takes the notification flag instead of a
                        // permission list.
                        GuideLauncher.launchPermissionGuide(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 701:
                        // The report depends on accessibility being allowed, but recheckGuide runs
                        // in both cases.
                        if (PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
                            PermissionReport.reportPermission((byte) 2, (byte) 8, PermissionReport.peekCurrentPermission(), (byte) 2);
                        }
                        PermissionGuideManager.recheckGuide();
                        handled = true;
                        break;
                    case 702:
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 703:
                        if (PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
                            // Same pattern as 701: conditional report, then an unconditional
                            // guideNextStep.
                            PermissionReport.reportPermission((byte) 1, (byte) 8, PermissionReport.peekGuidePermission(), (byte) 2);
                        }
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 704:
                        PermissionGuideManager.startGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 705:
                        // Uses reportSafePayResult rather than reportSafePayPermission, then
                        // dispatches as the other safe-pay codes do.
                        PermissionReport.reportSafePayResult();
                        SafePayGuideDispatcher.dispatch(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 706:
                        List<Constant.Permission> permissionList5 = RankProtectChecker.getInstance().getPermissionList();
                        // Passes the checker's list without filtering and sends no report, unlike
                        // 504 and 710.
                        PermissionGuideLauncher.guidePermissions(permissionList5);
                        handled = true;
                        break;
                    case 707:
                        // Routing comes first and the conditional report second, the opposite of
                        // the order in 701 and 703.
                        PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                        if (PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
                            PermissionReport.reportPermission((byte) 5, (byte) 8, PermissionReport.peekSettingPermission(), (byte) 2);
                        }
                        handled = true;
                        break;
                    case 708:
                        // Codes 708 and 709 both report an overlay skip, then differ only in the
                        // boolean passed to onGuideEntryClicked.
                        PermissionReport.reportOverlaySkip();
                        PermissionGuideManager.onGuideEntryClicked(false);
                        handled = true;
                        break;
                    case 709:
                        PermissionReport.reportOverlaySkip();
                        PermissionGuideManager.onGuideEntryClicked(true);
                        handled = true;
                        break;
                    case 710:
                    case 715:
                        // Same AUTO_SETUP handling as 504: first match only, removed by index,
                        // break right after. Here the list goes to handleRankProtectPermissions and a
                        // different report is sent.
                        List<Constant.Permission> permissionList8 = RankProtectChecker.getInstance().getPermissionList();
                        boolean accessEnabled = false;
                        boolean accessChecked = false;
                        if (permissionList8 != null) {
                            for (int i = 0; i < permissionList8.size(); i++) {
                                if (permissionList8.get(i) == Constant.Permission.AUTO_SETUP) {
                                    if ((MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoUtils.isVivoOs2Plus())
                                            && FeatureTracker.getInstance().isReady()) {
                                        accessEnabled = FeatureTracker.getInstance().isFeatureEnabled(4);
                                        accessChecked = true;
                                    }
                                    if (accessEnabled) {
                                        AccessibilityHelper.setSuperSdkEnabled(accessEnabled);
                                    }
                                    // drop the auto setup step once it was opened by hand or is already on
                                    if (SettingsManager.getInstance().getBoolean("manual_opened_auto_setup", false) || accessEnabled) {
                                        permissionList8.remove(i);
                                    }
                                    break;
                                }
                            }
                        }
                        // Goes to handleRankProtectPermissions instead of guidePermissions; the
                        // list may be null here too.
                        PermissionGuideManager.handleRankProtectPermissions(permissionList8);
                        // The report is withheld only when the feature check ran and found it off;
                        // it passes the fixed value 1301 with second byte 3.
                        if (!accessChecked || (accessChecked && accessEnabled)) {
                            PermissionReport.reportPermission((byte) 10, (byte) 3, 1301, (byte) 2);
                        }
                        handled = true;
                        break;
                    case 711:
                    case 716:
                        List<Constant.Permission> permissionList2 = RankProtectChecker.getInstance().getPermissionList();
                        // Codes 711 and 716 skip the AUTO_SETUP filtering and always report, with
                        // second byte 4 instead of 3.
                        PermissionGuideManager.handleRankProtectPermissions(permissionList2);
                        PermissionReport.reportPermission((byte) 10, (byte) 4, 1301, (byte) 2);
                        handled = true;
                        break;
                    case 712:
                        // Codes 712 and 713 both hand the unfiltered list over; only 712 sends the
                        // overlay-skip report first.
                        PermissionReport.reportOverlaySkip();
                        List<Constant.Permission> permissions = RankProtectChecker.getInstance().getPermissionList();
                        PermissionGuideManager.handleRankProtectPermissions(permissions);
                        handled = true;
                        break;
                    case 713:
                        List<Constant.Permission> permissions1 = RankProtectChecker.getInstance().getPermissionList();
                        PermissionGuideManager.handleRankProtectPermissions(permissions1);
                        handled = true;
                        break;
                    case 717:
                        // Matches 123 and 307 except for the second byte, 8.
                        PermissionReport.reportPermission((byte) 11, (byte) 8, 1401, (byte) 2);
                        PermissionGuideManager.notifyGuideDismissed();
                        handled = true;
                        break;
                    case 801:
                        // Codes 801 to 804 and 900 each call one flow entry with the notification
                        // flag and send no report.
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 802:
                        PermissionGuideFlow.runGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 803:
                        PermissionGuideManager.startGuideFlow(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 804:
                        PermissionGuideRouter.routeAutoGuide(checkingNotificationPermission);
                        handled = true;
                        break;
                    case 900:
                        PermissionFlow.guideNextStep(checkingNotificationPermission);
                        handled = true;
                        break;
                    default:
                        // A code that matches none of the three switches ends here, and the method
                        // returns false.
                        handled = false;
                        break;
                }
                // The only return that can yield false; it returns whatever the third switch set.
                return handled;
            }
        }
        // Reached when the first or second switch handled the code.
        return true;
    }

    /**
     * Checks accessibility first and the notification listener second. The first permission found
     * missing decides the step: denied, then later. When both are present, the guide starts and
     * the host service is launched.
     */
    private static void guideAlertOrNotification() {
        // Accessibility is checked first, so a device missing both permissions takes this branch
        // and the listener state is never read.
        if (!PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
            DebugMode.logInfo("Permission Guided", " Guide Applock Alert Window Permission ----- Begin!");
            AppLockSolveInvalidAuthorityReport.report((byte) 4, (byte) 5);
            PermissionGuideManager.onGuideDenied();
        } else if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            // 判断通知读取权限是否授予
            DebugMode.logInfo("Permission Guided", " Guide Applock Notification Permission ----- Begin!");
            // Reached only with accessibility allowed; the report's first byte, 5, matches the one
            // used by code 106.
            AppLockSolveInvalidAuthorityReport.report((byte) 5, (byte) 5);
            PermissionGuideManager.onGuideLater();
        } else {
            // Both permissions are present here, so the guide manager is started before the host
            // service.
            GuideManager.getInstance().onGuideStart();
            HostBridge.startHostService();
        }
    }
}
