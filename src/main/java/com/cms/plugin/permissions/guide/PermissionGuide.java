/*
 * Guides the user toward enabling a permission, keyed by entry ids 49 to 55. guide chooses between
 * the accessibility routing service, a direct jump to a settings activity, and startGuide.
 * startGuide either shows a delayed guide, recording an action code through GuideHelper and
 * starting PermissionChecker, or opens settings and schedules GuideCompletionTask.
 * handleGuideResult turns a recorded action code back into its entry id and re-enters startGuide.
 * startGuide signals PermissionGuideBroadcaster before any branch runs, and GuideCompletionTask
 * later calls finishGuide on it.
 */
package com.cms.plugin.permissions.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.PermissionReport;

/**
 * 引导用户去打开对应权限的入口类
 */
public final class PermissionGuide {
    /**
     * Each public entry only forwards its fixed entry id to guide, and the flag selects the
     * accessibility route.
     */
    public static void guideEntry49(boolean accessibilityGuide) {
        guide(49, accessibilityGuide);
    }

    public static void guideEntry50(boolean accessibilityGuide) {
        guide(50, accessibilityGuide);
    }

    public static void guideEntry51(boolean accessibilityGuide) {
        guide(51, accessibilityGuide);
    }

    public static void guideEntry52(boolean accessibilityGuide) {
        guide(52, accessibilityGuide);
    }

    public static void guideEntry53(boolean accessibilityGuide) {
        guide(53, accessibilityGuide);
    }

    public static void guideEntry54(boolean accessibilityGuide) {
        guide(54, accessibilityGuide);
    }

    public static void guideEntry55(boolean accessibilityGuide) {
        guide(55, accessibilityGuide);
    }

    /**
     * Without the accessibility flag the call goes straight to startGuide, and the mapping below
     * is skipped.
     */
    private static void guide(int entryId, boolean accessibilityGuide) {
        int entry;

        final Context appContext = PermissionsApplication.getAppContext();
        if (!accessibilityGuide) {
            startGuide(appContext, entryId);
            return;
        }

        // Maps the entry id to the value saved as the latest open entry; for example, 49 gives 171
        // and 51 gives 170, and an unknown id saves 0.
        switch (entryId) {
            case 49:
                entry = 171;
                break;
            case 50:
                entry = 172;
                break;
            case 51:
                entry = 170;
                break;
            case 52:
                entry = 173;
                break;
            case 53:
                entry = 174;
                break;
            case 54:
                entry = 175;
                break;
            case 55:
                entry = 176;
                break;
            default:
                entry = 0;
        }

        final boolean needsUsageAccess = UsageStatsUtil.needsUsageAccess();
        final boolean notifyEnable = NotifyListenerUtil.isNotificationListenerEnabled();

        // 仅当 needsUsageAccess 为 false 且通知监听已开启时直接打开设置页，否则走辅助功能引导
        if (needsUsageAccess || !notifyEnable) {
            // The mapped value is saved before the routing service is called, and the service
            // receives the original entry id, not the mapped one.
            NotificationSettings.getInstance().setLastestOpenEntry(entry);
            AccessibilityGuideRoutingService.doAction(appContext, entryId);
            return;
        }

        // Both conditions hold here, so the settings activity opens at once, with no broadcaster
        // signal and no completion task posted.
        openSettingsActivity(appContext, entryId);
    }

    /**
     * Picks one of three paths from two system checks; entryId is expected in 49 to 55, and any
     * other value yields a page, action and subType of 0.
     */
    public static void startGuide(Context context, int entryId) {
        int page;
        int subType;
        int action;

        // The broadcaster is told the guide started before any branch runs, so every path through
        // this method signals it, including the path that only opens settings.
        PermissionGuideBroadcaster.getInstance().startGuide();
        boolean needsUsageAccess = UsageStatsUtil.needsUsageAccess();

        if (!needsUsageAccess) {
            // Usage access is not needed but the notification listener is off, so the listener
            // guide uses action codes 113 to 119; for example, entry 50 gives page 1103, action
            // 114 and subType 1102.
            if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
                switch (entryId) {
                    case 49:
                        page = 1102;
                        action = 113;
                        subType = 1101;
                        break;
                    case 50:
                        page = 1103;
                        action = 114;
                        subType = 1102;
                        break;
                    case 51:
                        page = 1101;
                        action = 115;
                        subType = 1103;
                        break;
                    case 52:
                        page = 1104;
                        action = 116;
                        subType = 1107;
                        break;
                    case 53:
                        page = 1105;
                        action = 117;
                        subType = 1108;
                        break;
                    case 54:
                        page = 1106;
                        action = 118;
                        subType = 1109;
                        break;
                    case 55:
                        page = 1107;
                        action = 119;
                        subType = 1113;
                        break;
                    default:
                        page = 0;
                        action = 0;
                        subType = 0;
                        break;
                }
                // The action code stored here is what handleGuideResult later maps back to an
                // entry id; report type 1 marks this listener path, against 5 on the usage access
                // path.
                GuideHelper.setGuideState(action, false);
                PermissionReport.report((byte) 9, (byte) 1, page, (byte) 1);
                GuideDelayScheduler.showGuide(subType, false);
                PermissionChecker.getInstance().startChecker();
            } else {
                // Both requirements hold, so settings open directly and GuideCompletionTask runs
                // 1000 ms later to kill the guide task and finish the broadcast; the no-argument
                // Handler binds to the calling thread's Looper, so this call needs a thread that
                // has one.
                openSettingsActivity(context, entryId);
                new Handler().postDelayed(new GuideCompletionTask(), 1000);
            }
        } else {
            // Usage access is needed, so action codes 13 to 19 are used with their own subType
            // values, while page numbers match the listener branch for the same entry; for
            // example, entry 49 gives page 1102, action 13 and subType 1104.
            switch (entryId) {
                case 49:
                    page = 1102;
                    action = 13;
                    subType = 1104;
                    break;
                case 50:
                    page = 1103;
                    action = 14;
                    subType = 1105;
                    break;
                case 51:
                    page = 1101;
                    action = 15;
                    subType = 1106;
                    break;
                case 52:
                    page = 1104;
                    action = 16;
                    subType = 1110;
                    break;
                case 53:
                    page = 1105;
                    action = 17;
                    subType = 1111;
                    break;
                case 54:
                    page = 1106;
                    action = 18;
                    subType = 1112;
                    break;
                case 55:
                    page = 1107;
                    action = 19;
                    subType = 1114;
                    break;
                default:
                    page = 0;
                    action = 0;
                    subType = 0;
                    break;
            }
            GuideHelper.setGuideState(action, false);
            PermissionReport.report((byte) 9, (byte) 5, page, (byte) 1);
            GuideDelayScheduler.showGuide(subType, false);
            PermissionChecker.getInstance().startChecker();
        }
    }

    /**
     * Launches a settings activity that is loaded by class name through the context's class
     * loader, so it opens only when that class is present; a ClassNotFoundException is printed and
     * nothing is started.
     */
    private static void openSettingsActivity(Context context, int entryId) {
        // Entry 55 opens the sub-settings screen with open_from 8 and a type extra of 3, instead
        // of the shared settings screen.
        if (entryId == 55) {// DND
            Intent intent;
            try {
                String dndSettingPage = "blocker.ks.cm.antivirus.dnd.ui.DNDSubSettingsActivity";
                ClassLoader classLoader = context.getClassLoader();
                Class clazz = classLoader.loadClass(dndSettingPage);
                intent = new Intent(context, clazz);
                intent.putExtra("open_from", 8);
                intent.putExtra("dnd_enable", true);
                intent.putExtra("type", 3);
                intent.setFlags(335544320);
                ActivityUtils.startActivitySafely(context, intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Entries 49 to 54 map to open_from values 2, 3, 1, 5, 6 and 7; any other id keeps the
            // initial 1, the same value as entry 51.
            int entry = 1;

            switch (entryId) {
                case 49:
                    entry = 2;
                    break;
                case 50:
                    entry = 3;
                    break;
                case 51:
                    entry = 1;
                    break;
                case 52:
                    entry = 5;
                    break;
                case 53:
                    entry = 6;
                    break;
                case 54:
                    entry = 7;
                    break;
                default:
                    break;
            }

            try {
                String dndSettingPage = "blocker.ks.cm.antivirus.dnd.ui.DNDSettingsActivity";
                ClassLoader classLoader = context.getClassLoader();
                Class clazz = classLoader.loadClass(dndSettingPage);

                Intent intent = new Intent(context, clazz);
                intent.putExtra("open_from", entry);
                intent.putExtra("dnd_enable", true);
                intent.setFlags(335544320);
                ActivityUtils.startActivitySafely(context, intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses the action codes recorded by startGuide, mapping both 13 to 19 and 113 to 119 to
     * entry ids 49 to 55 (0x31 to 0x37). The usage access codes get a settings report and the
     * listener codes get a notify settings report, each using that entry's page number.
     */
    public static void handleGuideResult(int action) {
        int resultId;

        switch (action) {
            case 13:
                PermissionReport.reportSettingExtra(1102);
                resultId = 0x31;
                break;
            case 14:
                PermissionReport.reportSettingExtra(1103);
                resultId = 0x32;
                break;
            case 15:
                PermissionReport.reportSettingExtra(1101);
                resultId = 0x33;
                break;
            case 16:
                PermissionReport.reportSettingExtra(1104);
                resultId = 0x34;
                break;
            case 17:
                PermissionReport.reportSettingExtra(1105);
                resultId = 0x35;
                break;
            case 18:
                PermissionReport.reportSettingExtra(1106);
                resultId = 0x36;
                break;
            case 19:
                PermissionReport.reportSettingExtra(1107);
                resultId = 0x37;
                break;
            case 113:
                PermissionReport.reportNotifySettingExtra(1102);
                resultId = 0x31;
                break;
            case 114:
                PermissionReport.reportNotifySettingExtra(1103);
                resultId = 0x32;
                break;
            case 115:
                PermissionReport.reportNotifySettingExtra(1101);
                resultId = 0x33;
                break;
            case 116:
                PermissionReport.reportNotifySettingExtra(1104);
                resultId = 0x34;
                break;
            case 117:
                PermissionReport.reportNotifySettingExtra(1105);
                resultId = 0x35;
                break;
            case 118:
                PermissionReport.reportNotifySettingExtra(1106);
                resultId = 0x36;
                break;
            case 119:
                PermissionReport.reportNotifySettingExtra(1107);
                resultId = 0x37;
                break;
            default:
                resultId = 0;
                break;
        }

        // Re-enters startGuide with the recovered entry id, which rechecks both conditions and may
        // pick a different path than before; an unknown action passes 0, which startGuide handles
        // with its default values.
        startGuide(PermissionsApplication.getAppContext(), resultId);
    }
}
