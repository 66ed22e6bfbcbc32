/*
 * Static entry points for the notification-permission guide. Each takes a varargs array whose
 * index 0 is never read; a null array or the wrong length makes the call do nothing. The open
 * methods either start a tutorial or an accessibility guide dialog on ROMs that need the auxiliary
 * guide, or finish at once by marking the guide started in NotificationSettings, asking
 * DefendServiceGuideIntentService to run the notification action and running the next-step
 * Runnable. showPermissionTip and showFixWindow decide from permission state and cloud config
 * whether to show a recovery guide or the fix window, and dismissFixWindow closes the last fix
 * window.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.app.Activity;
import android.content.Context;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.cloud.CloudConfig;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionGuide;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

public final class NotificationGuideHelper {

    /**
     * The fix window last shown by showFixWindow, kept for dismissFixWindow.
     */
    static NotificationFixDialog fixDialog;

    /**
     * Lets other classes in this package reach the private finishGuide.
     */
    static void completeGuide(Context context, Runnable enterNextFunc) {
        finishGuide(context, enterNextFunc);
    }

    /**
     * Lets other classes in this package reach the private finishGuideWithCode.
     */
    static void completeGuideWithCode(Context context, Runnable enterNextFunc, int code) {
        finishGuideWithCode(context, enterNextFunc, code);
    }

    /**
     * Expects exactly three arguments: a Context at index 1 and a Runnable, possibly null, at
     * index 2. Values of other types throw ClassCastException.
     */
    public static void openNotificationGuide(Object... args) {
        if (args != null && args.length == 3) {
            Context context = (Context) args[1];
            Runnable enterNextFunc = (Runnable) args[2];
            // When the auxiliary guide is needed, the tutorial runs if the reorder-tasks
            // permission is held; otherwise an accessibility guide dialog is shown. Either
            // callback gets the context and enterNextFunc.
            if (GuideHelper.needsOppoAuxiliaryGuide()) {
                if (GuideHelper.hasReorderTasksPermission(context)) {
                    GuideHelper.startNotifyTutorial(context, new NotificationGuideCallback(context, enterNextFunc));
                } else {
                    AccessibilityGuideDialog windowsView = new AccessibilityGuideDialog(context,
                            new NotificationAccessibilityCallback(context, enterNextFunc));
                    windowsView.useDefaultTitle();
                    windowsView.show();
                }
            } else {
                // Otherwise the guide is treated as done at once, after sending stat 201.
                AccessibilityHelper.sendStat(true, 201);
                finishGuide(context, enterNextFunc);
            }
        }
    }

    /**
     * Sets the guide-started flag only if it is not set yet, asks the defend service to run the
     * notification guide action, then runs the next step if one was given.
     */
    private static void finishGuide(Context context, Runnable enterNextFunc) {
        NotificationSettings.getInstance();
        if (!NotificationSettings.isGuideStarted()) {
            NotificationSettings.getInstance();
            NotificationSettings.setGuideStarted();
        }
        DefendServiceGuideIntentService.guideActionInDefendService(context,
                DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
        if (enterNextFunc != null) {
            enterNextFunc.run();
        }
    }

    /**
     * Expects four arguments: an Activity at index 1 and an Integer tip style at index 3; a null
     * there throws when it is unboxed. Index 2 is not read.
     */
    public static void showPermissionTip(Object... args) {
        if (args != null && args.length == 4) {
            Activity activity = (Activity) args[1];
            int tipStyle = (Integer) args[3];
            // When NotificationGuide2 reports that its guide should show, that guide is shown and
            // the recovery guide is not considered.
            if (NotificationGuide2.shouldShowGuide()) {
                NotificationGuide2.getInstance().showGuide(activity, tipStyle);
            } else {
                boolean notificationGranted = NotifyListenerUtil.isNotificationListenerEnabled();
                boolean guardOn = NotificationSettings.getInstance().isNotificationInterceptApplied();
                boolean popupFixed = NotificationSettings.getInstance().isSelfTestAvailable();
                // Called again here, and it also updates NotificationGuide2.permissionType.
                boolean needAutoStartGuide = NotificationGuide2.shouldShowGuide();
                boolean hasAutoStart;
                boolean hasNotification;
                // Per-permission checks are used only on MIUI V8 or V9 and on Vivo OS 2 or later,
                // and only while FeatureTracker is available; elsewhere auto-start and
                // notification count as granted, so only the other conditions decide.
                if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()
                        || VivoUtils.isVivoOs2Plus()) {
                    FeatureTracker.getInstance();
                    if (FeatureTracker.isAvailable()) {
                        hasAutoStart = FeatureTracker.getInstance().hasPermission(4);
                        hasNotification = FeatureTracker.getInstance().hasPermission(8);
                    } else {
                        hasAutoStart = true;
                        hasNotification = true;
                    }
                } else {
                    hasAutoStart = true;
                    hasNotification = true;
                }
                // Interception must be on and at least one gap must exist: no listener access, no
                // self-test, auto-start or notification missing, or the auto-start guide still
                // wanted. Example: guardOn true, everything granted and needAutoStartGuide true
                // still shows the recovery guide.
                if (guardOn && (!notificationGranted || !popupFixed || !hasAutoStart || !hasNotification
                        || needAutoStartGuide)) {
                    NotificationSettings.getInstance();
                    // Entry 23 is stored as the latest opened entry before the guide shows.
                    NotificationSettings.setLastestOpenEntry(23);
                    // On Vivo OS 3 or lower it also sends stat 34 and sets the high-power-page
                    // flag to false.
                    if (VivoRomUtils.isVivoOsAtMost3()) {
                        AccessibilityHelper.sendStat(true, 34);
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("permission_entered_high_power_page", false);
                    }
                    new NotificationRecoveryGuide(activity).show();
                }
            }
        }
    }

    /**
     * Expects three arguments with a Context at index 1. The window shows when the cloud switch is
     * 1, interception is on and listener access is missing, subject to the interval rule below.
     */
    public static void showFixWindow(Object... args) {
        if (args != null && args.length == 3) {
            Context context = (Context) args[1];
            boolean notificationGranted = NotifyListenerUtil.isNotificationListenerEnabled();
            boolean guardOn = NotificationSettings.getInstance().isNotificationInterceptApplied();
            int fixSwitch = CloudConfig.getInt("cms_fix_noti_win", "switch", 1);
            int intervalHours = CloudConfig.getInt("cms_fix_noti_win", "interval", 0);
            NotificationSettings.getInstance();
            long lastShowDate = NotificationSettings.getFixWindowShowTime();
            long currentTimeMillis = System.currentTimeMillis();
            // With interval 0, the default, the window shows only while no show time is stored.
            // Example: interval 24 with the last show at time t: at t plus 25 h the gap exceeds 24
            // times 3,600,000 ms, so it shows again, and at t plus 23 h it does not. The product
            // is a long, so large hour counts do not overflow an int.
            boolean needShow;
            // shown once, then again only after the configured number of hours
            if (fixSwitch == 1 && (lastShowDate == 0L || lastShowDate > 0L && intervalHours != 0
                    && currentTimeMillis - lastShowDate > 3600000L * intervalHours) && guardOn
                    && !notificationGranted) {
                // The show time is stored before the dialog is built, so the interval counts from
                // this attempt.
                NotificationSettings.getInstance();
                NotificationSettings.setFixWindowShowTime(System.currentTimeMillis());
                needShow = true;
            } else {
                needShow = false;
            }
            if (needShow) {
                // Each show makes a new NotificationFixDialog and overwrites fixDialog, so
                // dismissFixWindow only reaches the latest one.
                fixDialog = new NotificationFixDialog(context);
                fixDialog.show();
            }
        }
    }

    /**
     * Follow-up once the accessibility guide of entries 49 to 55 has finished: the guide for that
     * entry continues without accessibility.
     */
    public static void onGuideFinished(Context context, int scene) {
        PermissionGuide.startGuide(context, scene);
    }

    public static void dismissFixWindow() {
        // Both checks are needed: no window may have been created yet, and a window's dialog
        // exists only after its show has run.
        if (fixDialog != null && fixDialog.dialog != null) {
            fixDialog.dialog.dismiss();
        }
    }

    /**
     * Takes the same three arguments as openNotificationGuide, for entry code 4. The guided path
     * runs only when the auxiliary guide is needed, accessibility guidance is not required and
     * PermissionGuideManager allows a guide; otherwise the guide finishes at once with code 4.
     */
    public static void openGuideCode4(Object... args) {
        if (args != null && args.length == 3) {
            Context context = (Context) args[1];
            Runnable enterNextFunc = (Runnable) args[2];
            if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired()
                    && PermissionGuideManager.shouldShowGuide()) {
                startGuideWithCode(context, enterNextFunc, 4);
            } else {
                finishGuideWithCode(context, enterNextFunc, 4);
            }
        }
    }

    /**
     * Same as openGuideCode4, with code 161.
     */
    public static void openGuideCode161(Object... args) {
        if (args != null && args.length == 3) {
            Context context = (Context) args[1];
            Runnable enterNextFunc = (Runnable) args[2];
            if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired()
                    && PermissionGuideManager.shouldShowGuide()) {
                startGuideWithCode(context, enterNextFunc, 161);
            } else {
                finishGuideWithCode(context, enterNextFunc, 161);
            }
        }
    }

    /**
     * Same as openGuideCode4, with code 162.
     */
    public static void openGuideCode162(Object... args) {
        if (args != null && args.length == 3) {
            Context context = (Context) args[1];
            Runnable enterNextFunc = (Runnable) args[2];
            if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired()
                    && PermissionGuideManager.shouldShowGuide()) {
                startGuideWithCode(context, enterNextFunc, 162);
            } else {
                finishGuideWithCode(context, enterNextFunc, 162);
            }
        }
    }

    /**
     * Picks the tutorial or the accessibility dialog as openNotificationGuide does, but uses retry
     * callbacks that also get the entry code.
     */
    private static void startGuideWithCode(Context context, Runnable enterNextFunc, int code) {
        if (GuideHelper.hasReorderTasksPermission(context)) {
            GuideHelper.startNotifyTutorial(context, new NotificationGuideRetryCallback(context, enterNextFunc, code));
        } else {
            AccessibilityGuideDialog windowsView = new AccessibilityGuideDialog(context,
                    new NotificationAccessibilityRetryCallback(context, enterNextFunc, code));
            windowsView.useDefaultTitle();
            windowsView.show();
        }
    }

    /**
     * Differs from finishGuide only by storing code as the latest opened entry before the
     * defend-service action runs.
     */
    private static void finishGuideWithCode(Context context, Runnable enterNextFunc, int code) {
        NotificationSettings.getInstance();
        if (!NotificationSettings.isGuideStarted()) {
            NotificationSettings.getInstance();
            NotificationSettings.setGuideStarted();
        }
        NotificationSettings.getInstance();
        NotificationSettings.setLastestOpenEntry(code);
        DefendServiceGuideIntentService.guideActionInDefendService(context,
                DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
        if (enterNextFunc != null) {
            enterNextFunc.run();
        }
    }
}
