/*
 * Drives the anti-harass permission guide. It decides whether a reminder card is shown, and on a
 * click it walks the items in a fixed order: notification listener, accessibility, a resolvable
 * guide intent, then MMS, SMS, contacts and call-log records. startAntiHarassGuide counts gaps
 * once at once and again 800 ms later through DelayedCheckTask. It keeps the totals in the static
 * missingCount and recheckCount, which handleGuideAction and handleAutoStartAction read later to
 * pick a branch. The guide appears through AntiHarassGuide.showGuide, the accessibility dialog or
 * tutorial, or a request to DefendServiceGuideIntentService.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.cms.plugin.permissions.util.HostVersions;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.common.rom.ColorOsPermissions;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 骚扰拦截指引(2)<br>
 * 这个是功能开关开启指引<br>
 * 需要检查的项目有：<br>
 * 通知使用权；辅助功能；短信记录；彩信记录；通讯录；电话记录<br>
 *
 */
public final class AntiHarassGuide2 {

    /**
     * Bound to the main looper, so the delayed recheck runs on the UI thread and can change the
     * card's visibility directly.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared with DelayedCheckTask and reset only by startAntiHarassGuide. missingCount totals
     * both passes, while recheckCount counts only gaps found by the 800 ms pass.
     */
    static int missingCount = 0;
    static int recheckCount = 0;

    /**
     * Shows the card and runs cb only for a positive count; zero hides the card and skips cb. Both
     * passes call this, so cb can run twice per start.
     */
    private static void setCardVisibility(View view, int missingCount, Runnable cb) {
        if (missingCount > 0) {
            view.setVisibility(View.VISIBLE);
            if (cb != null) {
                cb.run();
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 开始骚扰拦截指引
     *
     * @param activity
     *            - 主界面activity
     * @param card
     *            - 用以显示增值功能开启提醒的view
     */
    public static void startAntiHarassGuide(final Activity activity, final View card,
                                            final Runnable cb) {
        // Reset so counts from an earlier start don't carry over; the delayed pass then adds to
        // these fresh totals.
        missingCount = 0;
        recheckCount = 0;

        // 暂时在主线程检查
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            missingCount++;
        }
        if (HostVersions.isVersionAtLeast21()) {
            if (!PermissionStateUtil.isAccessibilityEnabled()) {
                missingCount++;
            }
        }
        // Counts as a gap when isAntiHarassActive reports that an extra notification guide is
        // still needed.
        if (isAntiHarassActive()) {
            missingCount++;
        }

        setCardVisibility(card, missingCount, cb);

        // 延迟800ms再检查一次
        mainHandler.postDelayed(new DelayedCheckTask(activity, card, cb), 800);
    }

    public static void startCombinationGuide(final Activity activity) {
        // Accessibility guidance wins when it can be shown and VivoRomUtils.isVivoOs20To3() is
        // false. Otherwise the first gap in the ordered checks opens the combination card with
        // type 9.
        boolean showAccessibilityGuide = PermissionStateUtil.canShowAccessibilityGuide() && !VivoRomUtils.isVivoOs20To3();
        if (showAccessibilityGuide) {
            if (GuideHelper.needsOppoAuxiliaryGuide()){
                showAccessibilityGuide(activity, (byte) 9, false);
            } else {
                AntiHarassGuide.showGuide(activity,
                        (byte) 9, false);
            }
        } else {
            // Only the toast branch and the all-present branch below call finishGuide; the card
            // branches return without it.
            PermissionGuideBroadcaster.getInstance().startGuide();
            if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
                showCombinationCard((byte) 9, false);
            } else if (!PermissionStateUtil.isAccessibilityEnabled()) {
                showCombinationCard((byte) 9, false);
            } else if (!PermissionStateUtil.canResolveIntent(activity, PermissionStateUtil.getGuideIntent())) {
                Toast.makeText(activity, R.string.c4, Toast.LENGTH_SHORT).show();
                PermissionGuideBroadcaster.getInstance().finishGuide();
            } else if (!PermissionStateUtil.hasMmsRecords(activity)) {
                showCombinationCard((byte) 9, false);
            } else if (!PermissionStateUtil.hasSmsRecords(activity)) {
                showCombinationCard((byte) 9, false);
            } else if (!PermissionStateUtil.hasContacts(activity)) {
                showCombinationCard((byte) 9, false);
            } else if (!PermissionStateUtil.hasCallLogs(activity)) {
                showCombinationCard((byte) 9, false);
            } else {
                PermissionGuideBroadcaster.getInstance().finishGuide();
            }
        }
    }

    /**
     * Opens the guide with type 10 and isClick false, with no permission checks.
     */
    public static void showSettingGuide(final Activity activity) {
        AntiHarassGuide.showGuide(activity, (byte) 10, false);
    }

    /*package*/
    static void updateCardVisibility(final View card, final int missingCount, final Runnable cb) {
        setCardVisibility(card, missingCount, cb);
    }

    /**
     * Chooses the route for a card click. Example: with missingCount 2 and
     * needsOppoAuxiliaryGuide() false, the second branch is skipped, so the accessibility guide
     * opens if allowed and runGuideStep runs otherwise. The result depends on whether the 800 ms
     * pass has already run.
     */
    public static void handleGuideAction(final Activity activity, final View card,
                                         final byte type) {
        if (GuideHelper.needsOppoAuxiliaryGuide() && !VivoRomUtils.isVivoOs20To3()) {
            showAccessibilityGuide(activity, type, true);
        } else if (!GioneeHelper.isGioneeLollipop() && missingCount < 2) {
            // 延迟复查发现缺失权限时，ColorOS 3 上直接显示指引
            if (ColorOsPermissions.isColorOs3() && recheckCount > 0 && PermissionStateUtil.canShowAccessibilityGuide()) {
                // recheckCount is above zero only after DelayedCheckTask found a missing record,
                // so a click made before that pass never takes this branch.
                AntiHarassGuide.showGuide(activity, type, true);
            } else {
                runGuideStep(activity, card, type);
            }
        } else if (PermissionStateUtil.canShowAccessibilityGuide() && !VivoRomUtils.isVivoOs20To3()) {
            AntiHarassGuide.showGuide(activity, type, true);
        } else {
            runGuideStep(activity, card, type);
        }
    }

    /**
     * Same decision as handleGuideAction, but with type fixed at 11, runAutoStartStep instead of
     * runGuideStep, and no card to hide.
     */
    public static void handleAutoStartAction(final Activity activity) {
        if (GuideHelper.needsOppoAuxiliaryGuide() && !VivoRomUtils.isVivoOs20To3()) {
            showAccessibilityGuide(activity, (byte) 11, true);
        } else if (!GioneeHelper.isGioneeLollipop() && missingCount < 2) {
            // 延迟复查发现缺失权限时，ColorOS 3 上直接显示指引
            if (ColorOsPermissions.isColorOs3() && recheckCount > 0 && PermissionStateUtil.canShowAccessibilityGuide()) {
                AntiHarassGuide.showGuide(activity, (byte) 11, true);
            } else {
                runAutoStartStep(activity);
            }
        } else if (PermissionStateUtil.canShowAccessibilityGuide() && !VivoRomUtils.isVivoOs20To3()) {
            AntiHarassGuide.showGuide(activity, (byte) 11, true);
        } else {
            runAutoStartStep(activity);
        }
    }

    /**
     * Walks the same ordered checks as startCombinationGuide, but a gap opens the permission guide
     * for the caller's type. If the guide intent can't be resolved, it shows the accessibility
     * guide with type 4 whatever the caller passed, or else a toast. It then hides the card and
     * ends the guide.
     */
    private static void runGuideStep(Activity activity, View view, byte type) {
        PermissionGuideBroadcaster.getInstance().startGuide();
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            showPermissionGuide(type);
        } else if (!PermissionStateUtil.isAccessibilityEnabled()) {
            showPermissionGuide(type);
        } else if (PermissionStateUtil.canResolveIntent(activity, PermissionStateUtil.getGuideIntent())) {
            if (!PermissionStateUtil.hasMmsRecords(activity)) {
                showPermissionGuide(type);
            } else if (!PermissionStateUtil.hasSmsRecords(activity)) {
                showPermissionGuide(type);
            } else if (!PermissionStateUtil.hasContacts(activity)) {
                showPermissionGuide(type);
            } else if (!PermissionStateUtil.hasCallLogs(activity)) {
                showPermissionGuide(type);
            } else if (isAntiHarassActive()) {
                // All four records are present and isAntiHarassActive is true, so the guide
                // manager is told the guide was dismissed and finishGuide is not called.
                PermissionGuideManager.notifyGuideDismissed();
            } else {
                PermissionGuideBroadcaster.getInstance().finishGuide();
            }
        } else {
            boolean showAccessibilityGuide = PermissionStateUtil.canShowAccessibilityGuide() && !VivoRomUtils.isVivoOs20To3();
            if (showAccessibilityGuide) {
                AntiHarassGuide.showGuide(activity, (byte) 4, true);
            } else {
                Toast.makeText(activity, R.string.c4, Toast.LENGTH_SHORT).show();
            }
            // view may be null; the card is hidden only when one was passed.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            PermissionGuideBroadcaster.getInstance().finishGuide();
        }
    }

    /**
     * Mirrors runGuideStep with type 11 and the family permission action. The
     * all-present-and-active case calls notifyGuideCancelled instead of notifyGuideDismissed.
     */
    private static void runAutoStartStep(Activity activity) {
        PermissionGuideBroadcaster.getInstance().startGuide();
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            showFamilyPermissionGuide((byte) 11);
        }else if (!PermissionStateUtil.isAccessibilityEnabled()) {
            showFamilyPermissionGuide((byte) 11);
        } else if (PermissionStateUtil.canResolveIntent(activity, PermissionStateUtil.getGuideIntent())) {
            if (!PermissionStateUtil.hasMmsRecords(activity)) {
                showFamilyPermissionGuide((byte) 11);
            } else if (!PermissionStateUtil.hasSmsRecords(activity)) {
                showFamilyPermissionGuide((byte) 11);
            } else if (!PermissionStateUtil.hasContacts(activity)) {
                showFamilyPermissionGuide((byte) 11);
            } else if (!PermissionStateUtil.hasCallLogs(activity)) {
                showFamilyPermissionGuide((byte) 11);
            } else if (isAntiHarassActive()) {
                PermissionGuideManager.notifyGuideCancelled();
            } else {
                PermissionGuideBroadcaster.getInstance().finishGuide();
            }
        } else {
            if (PermissionStateUtil.canShowAccessibilityGuide() && !VivoRomUtils.isVivoOs20To3()) {
                AntiHarassGuide.showGuide(activity, (byte) 11, true);
            } else {
                Toast.makeText(activity, R.string.c4, Toast.LENGTH_SHORT).show();
            }
            PermissionGuideBroadcaster.getInstance().finishGuide();
        }
    }

    /**
     * 显示权限设置指引
     *
     * @param type
     */
    private static void showPermissionGuide(byte type) {
        AntiHarassGuide.logAction((byte) 4, (byte) 3, (byte) 2);

        // Records which entry opened the guide: types 4, 6 and 8 map to 103, 104 and 210. Any
        // other type leaves the stored entry unchanged.
        if (type == 4) {
            NotificationSettings.getInstance().setLastestOpenEntry(103);
        } else if (type == 6) {
            NotificationSettings.getInstance().setLastestOpenEntry(104);
        } else if (type == 8) {
            NotificationSettings.getInstance().setLastestOpenEntry(210);
        }

        // Passes the application context, not an activity, so this call needs no live activity.
        DefendServiceGuideIntentService.guideActionInDefendService(
                PermissionsApplication.getAppContext(),
                DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
    }

    /**
     * Always stores entry 214 and sends the family permission action, whatever type is passed.
     */
    private static void showFamilyPermissionGuide(byte type) {
        AntiHarassGuide.logAction((byte) 11, (byte) 3, (byte) 2);
        NotificationSettings.getInstance().setLastestOpenEntry(214);
        DefendServiceGuideIntentService.guideActionInDefendService(
                PermissionsApplication.getAppContext(),
                DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_FAMILY_PERMISSION);
    }

    public static void showAutoStartCard(Context context, List<Constant.Permission> plist) {
        // An empty list sends nothing, and a null list throws here. Each permission is sent as its
        // toString() form in a string list under EXTRA_DATA.
        if (!plist.isEmpty()) {
            String action = DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION_FORM_AUTO_START_CARD;
            ArrayList<String> list = new ArrayList<String>();

            for (Constant.Permission permission : plist) {
                list.add(permission.toString());
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(DefendServiceGuideIntentService.EXTRA_DATA, list);
            DefendServiceGuideIntentService.guideActionInDefendService(context, action, bundle);
        }
    }

    /**
     * Entry 212 is stored only for type 9. EXTRA_DATA carries the isClick boolean here, while
     * showAutoStartCard puts a string list under the same key, each for its own action.
     */
    public static void showCombinationCard(byte type, boolean isClick) {
        AntiHarassGuide.logAction((byte) 4, (byte) 3, (byte) 2);
        if (type == 9) {
            NotificationSettings.getInstance().setLastestOpenEntry(212);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(DefendServiceGuideIntentService.EXTRA_DATA, isClick);
        DefendServiceGuideIntentService.guideActionInDefendService(
                PermissionsApplication.getAppContext(),
                DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION_FORM_COMBINATION_CARD,
                bundle);
    }

    /**
     * Both routes end in AntiHarassGuide.showGuide with the same type and flag: the tutorial
     * through GuideCallback.onFinished, and the dialog through
     * AccessibilityGuideCallback.onActionClicked.
     */
    private static void showAccessibilityGuide(final Activity activity, final byte type, final boolean fromCard) {
        if (GuideHelper.hasReorderTasksPermission(activity)) {
            GuideHelper.startNotifyTutorial(activity, new GuideCallback(activity, type, fromCard));
        } else {
            AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(activity, new AccessibilityGuideCallback(type, activity, fromCard));
            dialog.useDefaultTitle();
            dialog.show();
        }
    }

    /**
     * 判断是否还需要额外的通知指引<br>
     * <b>注意</b>：该方法应尽量避免循环调用，对于耗时的操作会导致ANR。
     *
     * @return true-需要指引
     */
    public static boolean isAntiHarassActive() {
        // && short-circuits, so needsNotifyGuide is called only when the Flyme check passes.
        return FlymeHelper.isFlymeAtLeast45Checked() && GuideHelper.needsNotifyGuide();
    }

}
