/*
 * Steps the user through the permissions the safepay feature needs, one at a time. Each call to
 * dispatch picks the first missing permission in a fixed priority, records the guide state,
 * schedules its guide screen and starts the permission checker. When nothing is left to guide,
 * dispatch ends the run with a finish broadcast. A static attempt counter is shared across calls
 * and caps how often the later steps repeat. configureState separately fills a SessionState with
 * ROM-specific permission items and texts.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.Intent;
import android.util.Log;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.launcher.PermissionGuideLauncher;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.SamsungDeviceUtils;

import java.util.ArrayList;

public final class SafePayGuideDispatcher {
    /**
     * Counts the guide steps shown in the current run. It is shared by every dispatch call and
     * reset to 0 only in dispatch's final branch. The protect-app, auto-setup and fallback steps
     * run only while it is below 2, or below 3 for the fallback on Amigo 5.
     */
    private static int attemptCount = 0;

    public static boolean isUsageAccessMissing() {
        return !UsageStatsUtil.needsUsageAccess();
    }

    /**
     * Stores entryCode as the latest open entry before the defend service is asked to guide.
     * recover picks the RECOVER action variant.
     */
    public static void dispatchToDefendService(boolean recover, int entryCode) {
        NotificationSettings.getInstance()
                .setLastestOpenEntry(entryCode);
        DefendServiceGuideIntentService.guideActionInDefendService(
                PermissionsApplication.getAppContext(), recover ?
                        DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY :
                        DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY);
    }

    /**
     * Runs at most one guide step per call. The usage-access, accessibility and multi-permission
     * steps have no attempt cap, so they recur for as long as their condition holds. Example:
     * usage access granted, accessibility on, no multi-permission guide, protect-app guide needed,
     * attemptCount 2: the protect-app branch is skipped and later conditions are tried.
     */
    public static void dispatch(boolean recover) {
        // Runs on every call, including the call that ends in finishGuide.
        PermissionGuideBroadcaster.getInstance().startGuide();
        if (UsageStatsUtil.needsUsageAccess()) {
            attemptCount += 1;

            PermissionReport.reportAccessClick((byte) 5);

            GuideHelper.setGuideState(12, recover);

            GuideDelayScheduler.showGuide(353, false);

            PermissionChecker.getInstance().startChecker();
        } else if ((!EmuiHelper.isEmui4Or5()) && (
                (!AccessibilityHelper.isAccessibilityEnabled(PermissionsApplication.getAppContext())))) {
            attemptCount += 1;

            PermissionReport.reportAccessClick((byte) 2);

            GuideHelper.setGuideState(207, recover);

            GuideDelayScheduler.showGuide(354, false);

            PermissionChecker.getInstance().startChecker();
        } else if (GuideHelper.needsMultPmsGuide()) {
            attemptCount += 1;

            // Records that the multi-permission page was entered before its guide is scheduled.
            SettingsManager.getInstance().putBoolean("permission_entered_mult_pms_page_emui", true);

            GuideHelper.setGuideState(705, recover);

            PermissionReport.reportAccessShown();

            GuideDelayScheduler.showGuide(355, false);

            PermissionChecker.getInstance().startChecker();
        } else if ((GuideHelper.needsProtectAppGuide()) && (attemptCount < 2)) {
            // Clears the manual-open mark, so this guide attempt starts from a fresh state.
            SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);

            attemptCount += 1;

            PermissionReport.reportAccessClick((byte) 4);

            GuideHelper.setGuideState(305, recover);

            GuideDelayScheduler.showGuide(350, false);

            PermissionChecker.getInstance().startChecker();
        } else if ((GuideHelper.needsAccessibilityGuide()) && (attemptCount < 2)) {
            // The accessibility and notification branches both lead to the same auto-setup step.
            // They differ only in the condition that selects them.
            SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);

            guideAutoSetup(recover);
        } else if ((GuideHelper.needsNotifyGuide()) && (attemptCount < 2)) {
            SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);

            guideAutoSetup(recover);
        } else if ((GioneeHelper.isAmigo5()) && (needsNotificationFallback()) && (attemptCount < 3)) {
            guideFallback(recover);
        } else if ((needsNotificationFallback()) && (attemptCount < 2)) {
            guideFallback(recover);
        } else {
            // On recover, vivo OS 3 or lower always counts; a newer vivo counts only with iQOO
            // Secure 4.x and feature 4 not yet tracked. In that case, if any step was shown, the
            // counter resets and the guide launcher reopens with no finish broadcast. Example:
            // recover true, vivo OS 3, attemptCount 2 gives counter 0, the task killed, openGuide,
            // return.
            if (recover) {
                boolean isVivoI = true;
                if (!VivoRomUtils.isVivoOsAtMost3()) {
                    if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
                        isVivoI = !FeatureTracker.getInstance().isTracked(4);
                    } else {
                        isVivoI = false;
                    }
                }
                if ((isVivoI) && (attemptCount > 0)) {
                    attemptCount = 0;
                    // On iQOO Secure 4.x the running guide task is kept while the launcher
                    // reopens.
                    if (!VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
                        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
                    }
                    PermissionGuideLauncher.openGuide(PermissionsApplication.getAppContext());
                    return;
                }
            }
            // Normal end of a run: reset the counter, kill the scheduled guide, broadcast the
            // finish action, then tell the broadcaster the guide is finished.
            attemptCount = 0;
            GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
            Intent intent = new Intent();
            intent.setAction("action_safepay_permission_guide_finish");
            PermissionsApplication.getAppContext().sendBroadcast(intent);

            Log.d("SafePayPermissionGuide", "guide finish");
            PermissionGuideBroadcaster.getInstance().finishGuide();
        }
    }

    /**
     * Checks the same conditions as dispatch's branches but without the attemptCount caps. It can
     * therefore return true while dispatch would take the finish branch, for example when the
     * protect-app guide is still needed after two attempts.
     */
    public static boolean needsGuide() {
        return UsageStatsUtil.needsUsageAccess()
                || ((!EmuiHelper.isEmui4Or5())
                        && (!AccessibilityHelper.isAccessibilityEnabled(PermissionsApplication.getAppContext())))
                || GuideHelper.needsMultPmsGuide() || GuideHelper.needsProtectAppGuide()
                || GuideHelper.needsAccessibilityGuide() || GuideHelper.needsNotifyGuide()
                || needsNotificationFallback();
    }

    /**
     * True only when the ROM is not MIUI v7 or later and the notification listener is off.
     */
    private static boolean needsNotificationFallback() {
        return (!MiuiHelper.isMiuiV7OrLater()) && (!NotifyListenerUtil.isNotificationListenerEnabled());
    }

    /**
     * Increments attemptCount itself, so callers must not count this attempt again.
     */
    private static void guideFallback(boolean recover) {
        attemptCount += 1;

        PermissionReport.reportAccessClick((byte) 1);

        GuideHelper.setGuideState(110, recover);

        GuideDelayScheduler.showGuide(352, false);

        PermissionChecker.getInstance().startChecker();
    }

    /**
     * Increments attemptCount itself, then runs the same report, state, schedule and checker
     * sequence as the inline branches of dispatch.
     */
    private static void guideAutoSetup(boolean recover) {
        attemptCount += 1;

        PermissionReport.reportAccessClick((byte) 3);

        GuideHelper.setGuideState(505, recover);

        GuideDelayScheduler.showGuide(351, false);

        PermissionChecker.getInstance().startChecker();
    }

    /**
     * Fills the session with item groups for the first matching ROM, in this order. The summary
     * and the button text (the session's action) follow recover.
     */
    public static void configureState(SessionState state, boolean recover) {
        // The MIUI and Gionee branches are the only ones that set the dismissed state, MIUI to
        // true and Gionee to false. Other ROMs leave it as it was.
        if (MiuiHelper.isMiuiV7OrLater()) {
            ArrayList<PermissionItem> items = new ArrayList();
            items.add(new PermissionItem(30, true));
            items.add(new PermissionItem(2, true));
            items.add(new PermissionItem(1, false));

            items.add(new PermissionItem(14, false));

            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), items);
            state.addItem(PermissionsApplication.getAppContext().getString(R.string.k2), new PermissionItem(21, false));

            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));

            state.setDismissed(true);
        } else if (EmuiHelper.isEmui30Or31Plain()) {
            ArrayList<PermissionItem> items = new ArrayList();
            items.add(new PermissionItem(30, true));
            items.add(new PermissionItem(2, true));
            items.add(new PermissionItem(20, true));

            items.add(new PermissionItem(1, false));

            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), items);
            state.addItem(PermissionsApplication.getAppContext().getString(R.string.k2), new PermissionItem(15, false));

            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));
        } else if (ColorOsPermissions.isColorOs3()) {
            ArrayList<PermissionItem> i1 = new ArrayList();
            i1.add(new PermissionItem(37, false));
            i1.add(new PermissionItem(30, true));
            i1.add(new PermissionItem(2, true));

            // This item's code comes from PermissionGuide3 at run time, not from a constant.
            i1.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));

            ArrayList<PermissionItem> i2 = new ArrayList();
            i2.add(new PermissionItem(15, false));
            // The second group gets item 41 only when the Oppo accessibility activity is in use.
            if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
                i2.add(new PermissionItem(41, false));
            }
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), i1);
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k2), i2);

            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));
        } else if (VivoRomUtils.isVivoOs20To3()) {
            ArrayList<PermissionItem> i1 = new ArrayList();
            i1.add(new PermissionItem(1, true));
            i1.add(new PermissionItem(19, false));

            ArrayList<PermissionItem> i2 = new ArrayList();
            i2.add(new PermissionItem(30, true));
            // The two extra items are added on recover or when the float guide is still needed.
            if ((recover) || (GuideHelper.needsFloatGuide())) {
                i2.add(new PermissionItem(40, true));
                i2.add(new PermissionItem(42, true));
            }
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), i1);
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k2), i2);

            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));
        } else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
            ArrayList<PermissionItem> i1 = new ArrayList();
            ArrayList<PermissionItem> i2 = new ArrayList();

            i1.add(new PermissionItem(36, true));
            i2.add(new PermissionItem(30, true));
            if ((recover) || (GuideHelper.needsFloatGuide())) {
                // On Samsung the extra item's code is the value returned for the device's display
                // mode.
                i2.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
            }
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), i1);
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k2), i2);

            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));
        } else if (GioneeHelper.isGioneeLollipop()) {
            ArrayList<PermissionItem> i1 = new ArrayList();
            i1.add(new PermissionItem(1, true));
            i1.add(new PermissionItem(30, true));

            i1.add(new PermissionItem(38, false));

            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), i1);

            ArrayList<PermissionItem> list = new ArrayList();
            list.add(new PermissionItem(40, false));
            // Amigo 5 adds three items to the second group, which otherwise holds only item 40.
            if (GioneeHelper.isAmigo5()) {
                list.add(new PermissionItem(2, true));
                list.add(new PermissionItem(45, false));
                list.add(new PermissionItem(14, false));
            }
            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k2), list);
            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));
            state.setDismissed(false);
        } else {
            // Any ROM not matched above gets one group and a single extra item.
            ArrayList<PermissionItem> i1 = new ArrayList();
            i1.add(new PermissionItem(30, true));
            i1.add(new PermissionItem(2, true));

            i1.add(new PermissionItem(14, false));

            i1.add(new PermissionItem(15, false));

            state.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), i1);
            state.addItem(PermissionsApplication.getAppContext().getString(R.string.k2), new PermissionItem(20, false));
            state.setSummary(getSummaryText(recover));
            state.setAction(getButtonText(recover));
        }
    }

    /**
     * Summary text: recover false gives k6, true gives k5.
     */
    private static String getSummaryText(boolean recover) {
        if (!recover) {
            return PermissionsApplication.getAppContext().getString(R.string.k6);
        }
        return PermissionsApplication.getAppContext().getString(R.string.k5);
    }

    /**
     * Button text: recover false gives k4, true gives k3.
     */
    private static String getButtonText(boolean recover) {
        if (!recover) {
            return PermissionsApplication.getAppContext().getString(R.string.k4);
        }
        return PermissionsApplication.getAppContext().getString(R.string.k3);
    }
}
