/*
 * Starts the notification permission guide. Each public entry point takes varargs of exactly three
 * items: a Context at index 1 and a Runnable at index 2. On devices that need the auxiliary guide,
 * a tutorial is shown first if the reorder-tasks permission is held; otherwise an accessibility
 * guide dialog is shown, and its callback later calls one of the package-private run methods.
 * Those run methods mark the panel entry, ask DefendServiceGuideIntentService to guide
 * notifications, and then run the runnable. The three entry-coded variants differ only in the code
 * they record: 4, 161 or 162.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionGuideManager;

/**
 * 通知权限引导
 */
public final class NotificationGuide {
    /**
     * 显示通知权限引导
     *
     * @param args 参数
     */
    public static void showNotificationGuide(Object... args) {
        // A null array or any count other than three returns without effect; index 0 is never
        // read, and elements of the wrong type make the casts below throw.
        if (args == null || args.length != 3) {
            return;
        }
        Context context = (Context) args[1];
        Runnable runnable = (Runnable) args[ 2 ];
        // Only when the auxiliary guide is needed is the guide deferred to a callback; otherwise
        // it runs immediately.
        if (GuideHelper.needsOppoAuxiliaryGuide()) {
            if (GuideHelper.hasReorderTasksPermission(context)) {
                GuideHelper.startNotifyTutorial(context, new NotificationGuideCallback(context, runnable));
            } else {
                AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(context,
                        new NotificationAccessibilityCallback(context, runnable));
                dialog.useDefaultTitle();
                dialog.show();
            }
        } else {
            // Stat 201 with true marks the direct path; both callback paths send it with false.
            AccessibilityHelper.sendStat(true, 201);
            runNotificationGuide(context, runnable);
        }
    }

    /**
     * Final step of showNotificationGuide and its callbacks; unlike runNotificationGuideDirect, it
     * records no entry code.
     */
    static void runNotificationGuide(Context context, Runnable runnable) {
        // markFrom5EntryToPanel is called only while isChangeNotificationFunction returns false.
        if (!NotificationSettings.getInstance().isChangeNotificationFunction()) {
            NotificationSettings.getInstance().markFrom5EntryToPanel();
        }
        DefendServiceGuideIntentService.guideActionInDefendService(context, DefendServiceGuideIntentService
                .ACTION_GUIDE_NOTIFICATION);
        // The runnable may be null; otherwise it runs on the calling thread after the service
        // request has been issued.
        if (runnable != null) {
            runnable.run();
        }
    }
    /**
     * Entry-coded variant recording entry 4; it shares its logic with the two variants below.
     */
    public static void showNotificationGuideDefault(Object... args) {
        if (args == null || args.length != 3) {
            return;
        }
        Context context = (Context) args[ 1 ];
        Runnable runnable = (Runnable) args[ 2 ];

        // The tutorial or dialog is shown first only when all three hold: the auxiliary guide is
        // needed, the accessibility guide is not required, and shouldShowGuide is true. If any of
        // them fails, the guide runs at once.
        if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired() && PermissionGuideManager.shouldShowGuide()) {
            runNotificationGuideChecked(context, runnable, 4);
        } else {
            runNotificationGuideDirect(context, runnable, 4);
        }
    }
    /**
     * 显示通知权限引导
     *
     * @param args 参数
     */
    public static void showNotificationGuideVariantA(Object... args) {
        if (args == null || args.length != 3) {
            return;
        }
        Context context = (Context) args[ 1 ];
        Runnable runnable = (Runnable) args[ 2 ];

        if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired() && PermissionGuideManager.shouldShowGuide()) {
            runNotificationGuideChecked(context, runnable, 161);
        } else {
            runNotificationGuideDirect(context, runnable, 161);
        }
    }

    /**
     * 显示通知权限引导
     *
     * @param args 参数
     */
    public static void showNotificationGuideVariantB(Object... args) {
        if (args == null || args.length != 3) {
            return;
        }
        Context context = (Context) args[ 1 ];
        Runnable runnable = (Runnable) args[ 2 ];

        if (GuideHelper.needsOppoAuxiliaryGuide() && !AccessibilityCompat.isGuideRequired() && PermissionGuideManager.shouldShowGuide()) {
            runNotificationGuideChecked(context, runnable, 162);
        } else {
            runNotificationGuideDirect(context, runnable, 162);
        }
    }

    /**
     * Chooses between the tutorial and the dialog exactly as showNotificationGuide does, but uses
     * retry callbacks that carry the code through to runNotificationGuideDirect.
     */
    private static void runNotificationGuideChecked(Context context, Runnable runnable, int code) {
        if (GuideHelper.hasReorderTasksPermission(context)) {
            GuideHelper.startNotifyTutorial(context, new NotificationGuideRetryCallback(context, runnable, code));
        } else {
            AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(context,
                    new NotificationAccessibilityRetryCallback(context, runnable, code));
            dialog.useDefaultTitle();
            dialog.show();
        }
    }

    /**
     * The entry is stored before the service request; for example, showNotificationGuideVariantA
     * on the direct path records 161 and then starts the guide.
     */
    static void runNotificationGuideDirect(Context context, Runnable runnable, int entry) {
        if (!NotificationSettings.getInstance().isChangeNotificationFunction()) {
            NotificationSettings.getInstance().markFrom5EntryToPanel();
        }
        NotificationSettings.getInstance().setLastestOpenEntry(entry);
        DefendServiceGuideIntentService.guideActionInDefendService(context, DefendServiceGuideIntentService
                .ACTION_GUIDE_NOTIFICATION);
        if (runnable != null) {
            runnable.run();
        }
    }
}
