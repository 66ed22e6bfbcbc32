/*
 * Coordinates a permission guide flow through static fields shared with the listener classes in
 * this package. showGuideDialog stores the pending callback, shows the dialog and registers
 * FinishReceiver. The dialog's handlers route to startGuide or other guides, which step through
 * missing permissions and call finishGuide. finishGuide stops the checker and the scheduled guide,
 * then sends the finished broadcast, whose receiver runs the pending callback and unregisters
 * itself. Each handler that runs the pending callback then clears it.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.funcscenes.guidedialog.GuideTextBuilder;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.DialogReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.FlymeHelper;
import com.common.rom.VivoUtils;
import com.common.utils.DeviceInfo;

/**
 * 权限引导管理器
 */
public class PermissionGuide {

    /**
     * Current dialog; DialogDismissListener nulls it, and handlers check it before dismissing.
     */
    static NoticeDialogApi dialog = null;
    static BroadcastReceiver receiver;
    /**
     * Caller's callback for when the guide ends or is closed; whichever handler runs it sets it to
     * null.
     */
    static Runnable pendingCallback = null;

    /**
     * Action built from the simple class name. sendFinishBroadcast emits it, and the receiver from
     * showGuideDialog listens for it.
     */
    private final static String finishedAction = PermissionGuide.class.getSimpleName() + ".action.guide_permission_finished";

    /**
     * 展示权限弹窗
     *
     * @param pendingCallback 第二项为引导结束后的回调，第三项为 Context
     */
    public static void showGuideDialog(Object... pendingCallback) {
        // Index 0 is ignored, index 1 must be a Runnable and index 2 a Context, or a cast or index
        // exception is thrown.
        PermissionGuide.pendingCallback = (Runnable) pendingCallback[1];
        Context context = (Context) pendingCallback[2];

        // Special devices get GuideClickListener's full branching; others only start the plain
        // guide. The flag also selects the message text.
        final boolean startGuideOnly = !DeviceInfo.isSpecialDevice();

        if (dialog != null) {
            dialog.setMessage(GuideTextBuilder.buildGuideText());
        }

        dialog = new DialogWrapper(context, 11);
        dialog.setBackgroundRes(R.string.gk);
        dialog.setMessageRes(1);

        // When both FlymeHelper checks pass, the full-flow text is R.string.gj instead of
        // R.string.gh; the guide-only text is R.string.gi either way.
        if (FlymeHelper.isFlymeAtLeast40Checked() && FlymeHelper.isFlymeAtLeast60()) {
            dialog.setMessage(getHtmlText(startGuideOnly ? R.string.gi : R.string.gj));
        } else {
            dialog.setMessage(getHtmlText(startGuideOnly ? R.string.gi : R.string.gh));
        }

        // Not cancelable, so closing goes through the icon, back-key or action handlers, which run
        // or pass on the pending callback.
        dialog.setCancelable(false);
        dialog.setVisibility(View.VISIBLE);
        dialog.setSubtitleRes(R.string.gf);
        dialog.setIconClickListener(new DismissClickListener());
        dialog.setActionClickListener(new GuideClickListener(startGuideOnly, context));
        dialog.setOnDismissListener(new DialogDismissListener());
        dialog.setOnKeyListener(new DialogKeyListener());
        dialog.show();

        DialogReport.report(605, (byte) 1);

        // FinishReceiver runs the pending callback and unregisters itself when the finished
        // broadcast arrives.
        receiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(finishedAction);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 开始权限引导
     */
    public static void startGuide() {
        // Notification listener access is guided first, then usage access; if both are granted,
        // the guide finishes at once. Each guided case records the entry, reports a state, sets
        // the guide state, schedules its guide and starts the checker.
        PermissionGuideBroadcaster.getInstance().startGuide();
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            ReportSettings.getInstance().setReportFromOther();
            NotificationSettings.getInstance().setLastestOpenEntry(171);
            PermissionReport.reportState((byte) 1, (byte) 1);
            GuideHelper.setGuideState(120, false);
            GuideDelayScheduler.showGuide(512, false);
            PermissionChecker.getInstance().startChecker();
        } else if (UsageStatsUtil.needsUsageAccess()) {
            ReportSettings.getInstance().setReportFromOther();
            NotificationSettings.getInstance().setLastestOpenEntry(171);
            PermissionReport.reportState((byte) 5, (byte) 1);
            GuideHelper.setGuideState(20, false);
            GuideDelayScheduler.showGuide(513, false);
            PermissionChecker.getInstance().startChecker();
        } else {
            finishGuide();
        }
    }

    /**
     * 继续权限引导，无需引导时直接结束
     */
    public static void startAccessibilityGuide() {
        PermissionReport.reportState((byte) 3, (byte) 2);
        // When all three checks pass, the tracker's permission 4 is checked through
        // RankProtectUtils.
        boolean isAutoOff = VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())
                && VivoUtils.isVivoOs2Plus()
                && FeatureTracker.getInstance().isEnabled();
        if (isAutoOff) {
            RankProtectUtils.checkPermission(FeatureTracker.getInstance().getPermission(4));
        }
        boolean needAccessibilityGuide = VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())
                && PermissionGuide3.getCustomGuideIntent(PermissionsApplication.getAppContext()) != null;
        // When a custom guide intent exists, guide 511 is shown and DelayedFinishTask ends the
        // flow eight seconds later on another thread; otherwise it finishes now.
        if (needAccessibilityGuide) {
            GuideDelayScheduler.showGuide(511, false);
            new Thread(new DelayedFinishTask()).start();
        } else {
            finishGuide();
        }
    }

    public static boolean isAutoSetupEnabled() {
        return RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP);
    }

    /**
     * Stops the checker and scheduled guide before the broadcast, which reaches FinishReceiver
     * only if it is still registered.
     */
    static void finishGuide() {
        PermissionChecker.getInstance().stopChecker();
        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
        PermissionGuideBroadcaster.getInstance().finishGuide();
        sendFinishBroadcast(PermissionsApplication.getAppContext());
    }

    public static void sendFinishBroadcast(Context context) {
        context.sendBroadcast(new Intent(finishedAction));
    }

    /**
     * Parses the string's HTML markup into styled text.
     */
    private static CharSequence getHtmlText(int resId) {
        return Html.fromHtml(PermissionsApplication.getAppContext().getString(resId));
    }
}
