/*
 * Most of these anti-harass entry points take an Object... array and unpack their values from
 * index 1 onward. Index 0 is passed on only where the whole array is handed to a helper. Guide
 * starts converge on showGuide. showGuide reports phase 2 and starts the accessibility guide with
 * a GuideDispatchCallback that carries the guide type and restriction state to the finish step.
 * That callback reports phase 1 and hands off to the background service or the dialogs. The
 * remaining methods delegate to AntiHarassGuide2, NotificationGuideHelper or
 * DefendServiceGuideIntentService, or they record settings and restart the permission checker.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.util.ProtectionChecker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.notification.NotificationGuide2;
import com.cms.plugin.permissions.funcscenes.notification.NotificationGuideHelper;
import com.cms.plugin.permissions.funcscenes.notification.OperationStatEvent;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.GuideManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.cms.plugin.permissions.report.PermissionReport;
import com.cms.plugin.permissions.report.SmsAccessGuideReport;
import com.cms.plugin.permissions.util.HostVersions;
import com.common.rom.GioneeHelper;
import com.common.utils.DeviceInfo;
import com.common.utils.SamsungDeviceUtils;

/**
 * Starts the accessibility guide for a guide type, recording the open entry before the guide
 * starts. Also holds the anti-harass entry points that PermissionCommandDispatcher calls, each
 * taking its Object... parameters.
 */
public final class AntiHarassGuide {

    /**
     * The state is 1 when ProtectionChecker reports a restriction and 2 otherwise. The same state
     * goes into the start report now and into GuideDispatchCallback for the finish report.
     */
    public static void showGuide(Context context, byte guideType, boolean useBack) {
        byte state;
        if (ProtectionChecker.isRestricted()) {
            state = (byte) 1;
        } else {
            state = (byte) 2;
        }
        // Phase 2 is logged before the guide starts. GuideDispatchCallback later logs phase 1 with
        // the same type and state, but only if the notification listener is on by then.
        logAction(guideType, state, (byte) 2);
        // Each listed type stores its own last-open entry and picks the guide code passed to
        // startGuide. For example, type 10 stores 213 and starts guide 57. Types 3, 4, 6 and 8
        // share guide 4. An unlisted type such as 7 stores no entry and also uses guide 4.
        int lastOpen;
        if (guideType == 3) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(100);
            lastOpen = 4;
        } else if (guideType == 4) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(102);
            lastOpen = 4;
        } else if (guideType == 6) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(104);
            lastOpen = 4;
        } else if (guideType == 8) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(210);
            lastOpen = 4;
        } else if (guideType == 9) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(212);
            lastOpen = 56;
        } else if (guideType == 10) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(213);
            lastOpen = 57;
        } else if (guideType == 11) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(214);
            lastOpen = 58;
        } else {
            lastOpen = 4;
        }
        // A new callback is built per call, so each running guide carries its own type and state
        // into onFinished.
        AccessibilityGuideManager.startGuide(context, lastOpen,
                null, useBack, new GuideDispatchCallback(guideType, state));
    }

    /**
     * Builds a fresh SmsAccessGuideReport on every call. Phase 2 marks the guide start here, and
     * phase 1 marks its finish in GuideDispatchCallback.
     */
    public static void logAction(byte guideType, byte state, byte phase) {
        new SmsAccessGuideReport(guideType, state, phase).report();
    }

    /**
     * Needs exactly three entries, with the Activity at index 1 and the View at index 2. A null
     * array or any other length does nothing. Action code 4 is what reaches AntiHarassGuide2.
     */
    public static void showAccessibilityGuide(Object... parameters) {
        if (parameters != null && parameters.length == 3) {
            AntiHarassGuide2.handleGuideAction((Activity) parameters[1], (View) parameters[2], (byte) 4);
        }
    }

    /**
     * Needs exactly two entries with the Activity at index 1; anything else is ignored without
     * error.
     */
    public static void showSettingGuide(Object... parameters) {
        if (parameters != null && parameters.length == 2) {
            AntiHarassGuide2.showSettingGuide((Activity) parameters[1]);
        }
    }

    /**
     * Returns a fresh two-slot array: slot 0 is for FeatureTracker code 21 and slot 1 for code 11,
     * each 1 when enabled and 0 otherwise. The parameter contents are never read. A null array or
     * a tracker that is not loaded yields {0, 0}.
     */
    public static int[] queryGuideState(Object... parameters) {
        int[] permissionStates = new int[]{0, 0};
        if (parameters != null) {
            FeatureTracker tracker = FeatureTracker.getInstance();
            if (tracker.isLoaded()) {
                boolean hasContactsPerm = tracker.isEnabled(21);
                boolean hasCallLogPerm = tracker.isEnabled(11);
                if (hasContactsPerm) {
                    permissionStates[0] = 1;
                }
                if (hasCallLogPerm) {
                    permissionStates[1] = 1;
                }
            }
        }
        return permissionStates;
    }

    /**
     * Opens PermissionSettingsActivity from the Activity at index 1, only when exactly two entries
     * are given.
     */
    public static void openPermissionSettings(Object... parameters) {
        if (parameters != null && parameters.length == 2) {
            Activity activity = (Activity) parameters[1];
            activity.startActivity(new Intent(activity, PermissionSettingsActivity.class));
        }
    }

    /**
     * There is no null or length check here, so the caller must pass at least two entries with an
     * Activity at index 1.
     */
    public static void startGuideFlow(Object... parameters) {
        Activity activity = (Activity) parameters[1];
        boolean accessibilityEnabled = AccessibilityHelper.isAccessibilityEnabled(activity);
        boolean notificationAllowed = true;
        // Before KitKat the notification check is skipped and counts as allowed. From KitKat on, a
        // missing notification guide blocks the first branch.
        if (!DeviceInfo.isPreKitKat() && GuideHelper.isNotificationGuideMissing()) {
            notificationAllowed = false;
        }

        // The first matching branch wins. Only with both accessibility and notification in place
        // is GuideManager told that accessibility is open. Otherwise, a required compat guide
        // resets the page flag before restarting the permission guide check. Failing that, the
        // auxiliary-guide case gets the dialog, and everything else starts guide type 7.
        if (notificationAllowed && accessibilityEnabled) {
            GuideManager.getInstance().onAccessibilityOpened();
        } else if (AccessibilityCompat.isGuideRequired()) {
            GuideHelper.resetMultPmsPageEntered();
            PermissionGuideManager.restartGuideCheck();
        } else if (GuideHelper.needsOppoAuxiliaryGuide()) {
            AntiHarassDialogs.showAccessibilityDialog(activity);
        } else {
            AntiHarassGuide.showGuide(activity, (byte) 7, false);
        }
    }

    /**
     * Only schedules guide 11 through GuideDelayScheduler, with false as its second argument.
     */
    public static void recordGuideEvent() {
        GuideDelayScheduler.showGuide(11, false);
    }

    /**
     * A null array throws here. With exactly two entries, index 1 must be a non-null Integer.
     */
    public static void saveCallBlockDialogType(Object... parameters) {
        if (parameters.length == 2) {
            int dialogType = ((Integer) parameters[1]).intValue();
            // The dialog type, entry 211 and the cleared guide state 210 are all written before
            // the report, the scheduled guide 13 and the checker restart.
            SettingsManager.getInstance().putInt("call_block_dialog_type", dialogType);
            NotificationSettings.getInstance().setLastestOpenEntry(211);
            GuideHelper.setGuideState(210, false);
            PermissionReport.report((byte) 2, (byte) 2, PermissionReport.getPermissionCode(), (byte) 1);
            GuideDelayScheduler.showGuide(13, false);
            PermissionChecker.getInstance().startChecker();
        }
    }

    /**
     * Needs an Activity at index 1 and has no length check.
     */
    public static void showCallBlockGuide(Object... parameters) {
        // ★ 拦截电话检查点
        Activity activity = (Activity) parameters[1];
        // When the accessibility guide cannot be shown, or isVivoOs20To3 holds, the work goes
        // straight to the background service instead.
        if (PermissionStateUtil.canShowAccessibilityGuide() && !VivoRomUtils.isVivoOs20To3()) {
            // With the app-lock service enabled, guide type 3 starts at once and the remaining
            // checks are skipped.
            if (DeviceStateUtils.isAppLockServiceEnabled(activity)) {
                AntiHarassGuide.showGuide(activity, (byte) 3, false);
            } else if (HostVersions.isVersionAtLeast30() && GuideHelper.needsOppoAuxiliaryGuide()) {
                if (GuideHelper.hasReorderTasksPermission(activity)) {
                    GuideHelper.startNotifyTutorial(activity, new GuideDefaultAction(activity));
                } else {
                    AccessibilityGuideDialog accessibilityGuideDialog = new AccessibilityGuideDialog(activity, new
                            AccessibilityStateListener(activity));
                    accessibilityGuideDialog.useDefaultTitle();
                    accessibilityGuideDialog.show();
                }
            } else {
                // Samsung-supported devices and Gionee Lollipop skip the count and go directly to
                // guide type 3.
                if (!SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())
                        && !GioneeHelper.isGioneeLollipop()) {
                    // Counts how many of the two conditions are missing
                    int missingCount = !NotifyListenerUtil.isNotificationListenerEnabled() ? 1 : 0;
                    if (!AntiHarassGuide2.isAntiHarassActive()) {
                        missingCount = missingCount + 1;
                    }
                    // missingCount is 0, 1 or 2, and guide 3 starts only when both the listener
                    // and anti-harass are missing. For example, listener off with anti-harass
                    // active gives 1, so the service is started and the method returns.
                    if (missingCount <= 1) {
                        startAntiharassGuideService();
                        return;
                    }
                }
                AntiHarassGuide.showGuide(activity, (byte) 3, false);
            }
        } else {
            startAntiharassGuideService();
        }
    }

    /**
     * Records entry 100, the same entry showGuide records for type 3, before asking
     * DefendServiceGuideIntentService for the anti-harass permission action using the application
     * context.
     */
    private static void startAntiharassGuideService() {
        NotificationSettings.getInstance().setLastestOpenEntry(100);
        DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(), DefendServiceGuideIntentService
                .ACTION_GUIDE_ANTIHARASS_PERMISSION);
    }

    /**
     * Clears guide state 410 and schedules guide 103 before restarting the permission checker, the
     * same write-then-restart order that saveCallBlockDialogType uses.
     */
    public static void clearGuideRecord() {
        GuideHelper.setGuideState(410, false);
        GuideDelayScheduler.showGuide(103, false);
        PermissionChecker.getInstance().startChecker();
    }

    /**
     * The three recovery variants differ only in the last-open entry they record: 207 here, 208
     * for the retry and 209 for the alternative. Each marks the panel entry only while the
     * notification function is unchanged, and each uses the Activity at index 1 as the service
     * context.
     */
    public static void showNotificationRecoveryGuide(Object... parameters) {
        Activity activity = (Activity) parameters[1];
        if (!NotificationSettings.getInstance().isChangeNotificationFunction()) {
            NotificationSettings.getInstance().markFrom5EntryToPanel();
        }
        NotificationSettings.getInstance().setLastestOpenEntry(207);
        DefendServiceGuideIntentService.guideActionInDefendService(activity, DefendServiceGuideIntentService
                .ACTION_GUIDE_NOTIFICATION_RECOVERY);
    }

    public static void showNotificationRecoveryGuideRetry(Object... parameters) {
        Activity activity = (Activity) parameters[1];
        if (!NotificationSettings.getInstance().isChangeNotificationFunction()) {
            NotificationSettings.getInstance().markFrom5EntryToPanel();
        }
        NotificationSettings.getInstance().setLastestOpenEntry(208);
        DefendServiceGuideIntentService.guideActionInDefendService(activity, DefendServiceGuideIntentService
                .ACTION_GUIDE_NOTIFICATION_RECOVERY);
    }

    public static void showNotificationRecoveryGuideAlt(Object... parameters) {
        Activity activity = (Activity) parameters[1];
        if (!NotificationSettings.getInstance().isChangeNotificationFunction()) {
            NotificationSettings.getInstance().markFrom5EntryToPanel();
        }
        NotificationSettings.getInstance().setLastestOpenEntry(209);
        DefendServiceGuideIntentService.guideActionInDefendService(activity, DefendServiceGuideIntentService
                .ACTION_GUIDE_NOTIFICATION_RECOVERY);
    }

    /**
     * Needs exactly two entries. It passes a null View with action 8, whereas
     * showAccessibilityGuide passes the View at index 2 with action 4.
     */
    public static void showCallRecordGuide(Object... parameters) {
        if (parameters != null && parameters.length == 2) {
            AntiHarassGuide2.handleGuideAction((Activity) parameters[1], null, (byte) 8);
        }
    }

    /**
     * Needs three parameters with the Context at index 1; shows the notification fix window when
     * it is due.
     */
    public static void showRecoveryTip(Object... parameters) {
        // The array is passed on as is, index 0 included, with no length check here.
        NotificationGuideHelper.showFixWindow(parameters);
    }

    public static void dismissRecoveryTip(Object... parameters) {
        // The parameters are ignored.
        NotificationGuideHelper.dismissFixWindow();
    }

    /**
     * Needs four parameters: the Activity at index 1 and the Integer tip style at index 3.
     */
    public static void showPermissionTip(Object... parameters) {
        NotificationGuideHelper.showPermissionTip(parameters);
    }

    public static void hidePermissionTip(Object... parameters) {
        // The parameters are ignored. Closing goes through NotificationGuide2 rather than the
        // NotificationGuideHelper that showed the tip.
        NotificationGuide2.getInstance().dismissDialogs();
    }

    /**
     * Operation 1 is reported when the tip is shown and 2 when its button is clicked.
     */
    public static void reportGuideShown(Object... parameters) {
        // The parameters are ignored, and each call sends a new event.
        new OperationStatEvent((byte) 1).report();
    }

    public static void reportGuideClicked(Object... parameters) {
        new OperationStatEvent((byte) 2).report();
    }

    /**
     * Requires exactly two parameters, with the finished guide action as an Integer at index 1.
     */
    public static void handleGuideResult(Object... parameters) {
        if (parameters != null && parameters.length == 2) {
            // With two entries, a non-Integer at index 1 throws ClassCastException and a null one
            // throws NullPointerException on unboxing.
            PermissionGuide.handleGuideResult(((Integer) parameters[1]).intValue());
        }
    }
}
