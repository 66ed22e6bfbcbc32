/*
 * Two entry points for the red packet accessibility guide. dispatchGuide serves a hosting
 * activity. When the Oppo auxiliary guide is needed, it shows a tutorial or dialog whose callback
 * later finishes the activity. Otherwise it sends flow stat 201, reports the page and asks the
 * defend service directly. checkAndGuide serves a plain context and either shows a tutorial or
 * dialog, or records an entry rule and starts the defend service guide.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.app.Activity;
import android.content.Context;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionGuideFlow;
import com.cms.plugin.permissions.report.RedPacketPageReport;

/**
 * 红包辅助功能引导调度
 *
 * dispatchGuide 参数为 (?, ?, Activity, byte state) 或 (?, ?, Activity, byte state, Runnable)，前两个参数不使用
 * checkAndGuide 参数为 (?, Context, Runnable, boolean 是否使用开启页)，第一个参数不使用
 */
public final class RedPacketGuide {
    public static void dispatchGuide(final Object... args) {
        // Any other length returns silently. A null array throws NullPointerException here.
        if (args.length != 4 && args.length != 5) {
            return;
        }

        if (args.length == 5) {
            final Activity activity = (Activity) args[2];
            // The element is cast to Byte and then unboxed, so an Integer here throws
            // ClassCastException.
            final byte state = (byte) args[3];
            final Runnable runnable = (Runnable) args[4];

            // In the five-argument form, the Oppo path never runs the runnable. The other path
            // runs it before reporting and does not finish the activity.
            if (GuideHelper.needsOppoAuxiliaryGuide()) {
                guideFromActivity(activity, state);
            } else {
                //流程统计 进入申请流程
                AccessibilityHelper.sendStat(true, 201);

                if (null != runnable) {
                    runnable.run();
                }
                // The runnable is run before this step.
                reportAndGuide(state);
            }
        } else {
            final Activity activity = (Activity) args[2];
            final byte state = (byte) args[3];

            if (GuideHelper.needsOppoAuxiliaryGuide()) {
                guideFromActivity(activity, state);
            } else {
                //流程统计 进入申请流程
                AccessibilityHelper.sendStat(true, 201);
                //上报流程
                reportAndGuide(state);
                // Only the four-argument form finishes the activity directly. On the Oppo path,
                // GuideFinishCallback or GuideDismissCallback finishes it instead.
                activity.finish();
            }
        }
    }

    /**
     * 检查红包辅助功能状态，按需弹出引导或直接进入引导流程
     */
    public static void checkAndGuide(Object... args) {
        //是否需要开启页
        Context context = (Context) args[1];
        Runnable runnable = (Runnable) args[2];
        // The value is unboxed from Boolean, so a null element throws NullPointerException.
        boolean needOpen = (boolean) args[3];


        // The tutorial or dialog is used only when all three conditions hold. Otherwise needOpen
        // selects the rule: true gives 30, false gives 19.
        if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired()
                && PermissionGuideFlow.shouldShowGuide(false)) {
            // Reorder permission selects the tutorial; without it, the dialog is shown.
            if (GuideHelper.hasReorderTasksPermission(context)) {
                GuideHelper.startNotifyTutorial(context, new GuideRunnableCallback(context, runnable));
            } else {
                AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(context, new AccessibilityGuideCallback(context, runnable));
                guideDialog.useDefaultTitle();
                guideDialog.show();
            }
        } else if (needOpen) {
            guideRedPacketAccessibility(context, runnable, RULE_ID_HALF_SCREEN);
        } else {
            guideRedPacketAccessibility(context, runnable, RULE_ID_FULL_SCREEN);
        }
    }

    /**
     * These rule IDs are stored as the red packet open entry. GuideRunnableCallback and
     * AccessibilityGuideCallback also store 19.
     */
    private static final int RULE_ID_FULL_SCREEN = 19;
    private static final int RULE_ID_HALF_SCREEN = 30;

    /**
     * The steps run in this order: save the entry rule, start the service guide, then run the
     * optional runnable.
     */
    private static void guideRedPacketAccessibility(Context context, Runnable runnable, int ruleId) {
        NotificationSettings.getInstance().setRedpacketOpenEntry(ruleId);
        DefendServiceGuideIntentService.guideActionInDefendService(context, DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        if (null != runnable) {
            runnable.run();
        }
    }

    private static void guideFromActivity(Activity activity, byte state) {
        if (GuideHelper.hasReorderTasksPermission(activity)) {
            GuideHelper.startNotifyTutorial(activity, new GuideFinishCallback(state, activity));
        } else {
            AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(activity, new GuideDismissCallback(state, activity));
            guideDialog.useDefaultTitle();
            guideDialog.show();
        }
    }

    /**
     * The page report is sent before the defend service is asked to start the red packet
     * accessibility guide.
     */
    private static void reportAndGuide(byte state) {
        new RedPacketPageReport().reportPage(state);
        DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(), DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
    }
}
