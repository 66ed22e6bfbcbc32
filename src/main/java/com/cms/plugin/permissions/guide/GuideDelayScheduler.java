package com.cms.plugin.permissions.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.ContentProbe;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectManager;
import com.cms.plugin.permissions.guide.tutorial.NotifyPermissionTutorialActivity;
import com.cms.plugin.permissions.hold.Hold1Activity;
import com.common.rom.ColorOsPermissions;

/**
 * Routes a task code to a guide screen. There are three routes: ColorOS 3 guide tasks, tasks shown
 * through Hold1Activity, and the tutorial routing activity. The is*Task methods sort codes into
 * groups.
 */
public final class GuideDelayScheduler {
    /**
     * Brings the routing activity to the front with NEW_TASK and CLEAR_TOP and passes
     * the kill request in extra_action. Any exception is printed and swallowed.
     */
    public static void killGuideTask(Context context) {
        try {
            RankProtectManager.updateImmediately();
            Intent intent = new Intent();
            intent.putExtra("extra_action", "kill_guide_tutorial_base_activity_task");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, PermissionTutorialRoutingActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On ColorOS 3 a guide task opens NotifyPermissionTutorialActivity first, and a background
     * thread then opens the real page after a delay. Hold codes start Hold1Activity and close the
     * guide task 500 ms later. Every other code goes to the routing activity.
     */
    public static void showGuide(int task, boolean recover) {
        if (isGuideTask(task)) {
            if (ColorOsPermissions.isColorOs3Family()) {
                Intent tutorialIntent = new Intent(PermissionsApplication.getAppContext(), NotifyPermissionTutorialActivity.class);
                tutorialIntent.putExtra("extra_from", task);
                // 0x14010000 is NEW_TASK, CLEAR_TOP and NO_ANIMATION.
                tutorialIntent.addFlags(0x14010000);
                ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), tutorialIntent);
                (new Thread(new DelayedGuideRunnable(task, recover))).start();
            }
        } else if (task == 23 || task == 207 || task == 259 || task == 260 || task == 305 || task == 408 || task == 55) {
            // These tasks are guided through the hold activity
            Intent holdIntent = new Intent(PermissionsApplication.getAppContext(), Hold1Activity.class);
            holdIntent.putExtra("task", task);
            holdIntent.putExtra("is_recover", recover);
            // Started from the application context, which needs NEW_TASK.
            holdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), holdIntent);
            (new Thread(new KillGuideTaskRunnable())).start();
        } else {
            startTutorialActivity(task, recover);
        }

    }

    static void startTutorialActivity(int task, boolean recover) {
        Intent intent = new Intent(PermissionsApplication.getAppContext(), PermissionTutorialRoutingActivity.class);
        // 0x10018000 is NEW_TASK, CLEAR_TASK and NO_ANIMATION, so the routing activity starts as
        // the only activity in its task.
        intent.addFlags(0x10018000);
        intent.putExtra("task", task);
        intent.putExtra("extra_recover", recover);
        ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent);
    }

    /**
     * The component class name is preferred, and the action is the fallback when it is empty. A
     * null intent gives "", and an explicit intent gives its target class name.
     */
    public static String getIntentTarget(Intent intent) {
        String target = "";
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                target = component.getClassName();
            }

            if (TextUtils.isEmpty(target)) {
                target = intent.getAction();
            }
        }

        return target;
    }

    /**
     * This is always false off the ColorOS 3 family, whatever the code.
     */
    public static boolean isGuideTask(int task) {
        return ColorOsPermissions.isColorOs3Family() && (isAutoSetupTask(task) || isUsageAccessTask(task) || isAccessibilityTask(task) || isNotificationAccessTask(task) || isAppSettingsTask(task));
    }

    /**
     * Usage-access and notification-listener pages list every app, so their tips add a hint.
     */
    public static boolean needsExtraTips(int task) {
        return isUsageAccessTask(task) || isAccessibilityTask(task);
    }

    public static boolean isAutoSetupTask(int task) {
        return task == 5 || task == 201 || task == 9 || task == 10 || task == 12 || task == 11 || task == 13 || task == 354 || task == 409 || task == 308;
    }

    public static boolean isUsageAccessTask(int task) {
        return task == 20 || task == 302 || task == 353 || task == 1104 || task == 1105 || task == 1106 || task == 1110 || task == 1111 || task == 1112 || task == 500 || task == 513 || task == 1114;
    }

    public static boolean isAccessibilityTask(int task) {
        return task == 1 || task == 7 || task == 400 || task == 8 || task == 254 || task == 255 || task == 301 || task == 352 || task == 1101 || task == 1102 || task == 1103 || task == 1107 || task == 1108 || task == 1109 || task == 501 || task == 200 || task == 512 || task == 1113;
    }

    /**
     * These codes are not part of isGuideTask, so a code such as 202 always reaches
     * startTutorialActivity.
     */
    public static boolean isBackgroundPopupTask(int task) {
        return task == 50 || task == 401 || task == 100 || task == 150 || task == 202 || task == 252 || task == 253 || task == 303 || task == 350;
    }

    public static boolean isNotificationAccessTask(int task) {
        return task == 51 || task == 103 || task == 402 || task == 203;
    }

    public static boolean isAppSettingsTask(int task) {
        return task == 52 || task == 403 || task == 151 || task == 204 || task == 250 || task == 251 || task == 300 || task == 351 || task == 101 || task == 510;
    }

    public static boolean isProtectTask(int task) {
        return task == 205 || task == 304 || task == 53 || task == 404 || task == 21 || task == 256 || task == 511 || task == 258;
    }

    public static boolean isBatteryTask(int task) {
        return task == 22;
    }

    public static boolean isAutoStartTask(int task) {
        return task == 1115;
    }

    public static boolean isPermissionTask(int task) {
        return task == 406 || task == 407;
    }

    public static boolean isOtherTask(int task) {
        return task == 520;
    }

    public static boolean isSecurityCenterTask(int task) {
        return task == 152 || task == 102 || task == 206 || task == 257 || task == 54 || task == 405 || task == 355 || task == 356 || task == 306;
    }

    public static boolean isSystemAlertTask(int task) {
        return task == 1000;
    }

    public static boolean isDefaultAppTask(int task) {
        return task == 1116;
    }

    /**
     * Each item is probed directly first. Only when the probe reports it missing, and
     * FeatureTracker is initialized, does the tracker flag decide.
     */
    public static String buildMissingPermissionSummary(Context context, boolean recover) {
        boolean hasSms = ContentProbe.hasSms(context);
        if (!hasSms) {
            FeatureTracker.getInstance();
            if (FeatureTracker.isInitialized()) {
                hasSms = FeatureTracker.getInstance().isEnabled(14);
            }
        }

        boolean hasContacts = ContentProbe.hasContacts(context);
        if (!hasContacts) {
            FeatureTracker.getInstance();
            if (FeatureTracker.isInitialized()) {
                hasContacts = FeatureTracker.getInstance().isEnabled(21);
            }
        }

        boolean hasCallLog = ContentProbe.hasCallLog(context);
        if (!hasCallLog) {
            FeatureTracker.getInstance();
            if (FeatureTracker.isInitialized()) {
                hasCallLog = FeatureTracker.getInstance().isEnabled(11);
            }
        }

        boolean hasMms = ContentProbe.hasMms(context);
        if (!hasMms) {
            FeatureTracker.getInstance();
            if (FeatureTracker.isInitialized()) {
                hasMms = FeatureTracker.getInstance().isEnabled(18);
            }
        }

        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder();
        // Only missing items are appended, in the order SMS, MMS, contacts, call log, whatever
        // order they were checked in. If all four are present, the inserted text is empty.
        StringBuilder missing = builder.append(hasSms ? "" : resources.getString(R.string.jo)).append(hasMms ? "" : resources.getString(R.string.jn)).append(hasContacts ? "" : resources.getString(R.string.jl)).append(hasCallLog ? "" : resources.getString(R.string.ji));
        // recover selects which format string wraps the list.
        return recover ? String.format(resources.getString(R.string.js), missing.toString()) : String.format(resources.getString(R.string.jq), missing.toString());
    }
}
