/*
 * Decides which permission-guide dialog to show for the current device ROM and tracks how often
 * the shared advanced guide has appeared. showGuide walks ROM-specific branches and returns true
 * once a dialog is handled. Of the three dialog builders, only showGuideDialogWithListener keeps
 * its dialog in the static field that later calls and SamsungGuiderClickListener reuse.
 * isAdvancedGuideDue and recordAdvancedGuideShown share a show count and a last-show time, which
 * together allow at most two advanced guides, more than a week apart.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideAccessibilityChecker;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FeatureChecker;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;
import com.common.utils.SamsungDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatcher for guide flow.
 */
public class PermissionGuideDispatcher {
    
    /**
     * 引导弹框
     */
    static NoticeDialogApi dialog;
    
    static {
        if (!DebugMode.debugEnabled) {
            PermissionGuideDispatcher.class.getSimpleName();
        }
        // The shared dialog starts empty; it is assigned only by showGuideDialogWithListener and
        // reset by onGuideDismissed.
        dialog = null;
    }
    
    /**
     * Where GuideHelper reports that the OPPO auxiliary guide is needed, a notification tutorial
     * starts if the app can reorder tasks, and otherwise an accessibility explanation dialog is
     * shown. On other devices the accessibility settings page opens directly. The click is
     * reported on every path.
     */
    static void requestAccessibilityGuide(Context context, boolean showAdvanceGuide) {
        if (GuideHelper.needsOppoAuxiliaryGuide()) {
            if (GuideHelper.hasReorderTasksPermission(context)) {
                GuideHelper.startNotifyTutorial(context, new WindowGuideStep(context, showAdvanceGuide));
            } else {
                AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(context,
                        new AccessibilityGuideCallback(context, showAdvanceGuide));
                guideDialog.useDefaultTitle();
                guideDialog.show();
            }
        } else {
            openAccessibilityPage(context, showAdvanceGuide);
        }
        AutoSceneClickReport.reportSceneClickWithRom((byte) 13, (byte) 2, 9);
    }
    
    /**
     * Collects the items still outstanding: notification read access if it is not granted, plus
     * each EMUI 5 page whose entered flag is still false. On EMUI 5 with no page entered and
     * notification access missing, the list has three items; on other ROMs it has at most one.
     */
    static List getSinglePermissionList() {
        List list = new ArrayList<>();
        if (!RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)) {
            list.add(Constant.Permission.NOTIFICATION_READ);
        }
        if (EmuiHelper.isEmui5()
                && !SettingsManager.getInstance().getBoolean("permission_entered_mult_rerm_page_emui5x", false)) {
            list.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
        }
        if (EmuiHelper.isEmui5()
                && !SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false)) {
            list.add(Constant.Permission.EMUI_MULT_PERMISSION);
        }
        return list;
    }
    
    /**
     * The guide is scheduled with code 250 in every case. Only on Vivo OS 2+ with the feature
     * supported does the method first set the report source and entry 170, and afterwards set
     * guide state 509 and start the permission checker.
     */
    static void handleAccessibilityGuide() {
        boolean featureSupported;
        if (VivoUtils.isVivoOs2Plus() && FeatureTracker.getInstance().isSupported()) {
            ReportSettings.setReportFromOther();
            NotificationSettings.getInstance().setLastestOpenEntry(170);
            PermissionReport.reportState((byte) 3, (byte) 1);
            featureSupported = true;
        } else {
            featureSupported = false;
        }
        GuideDelayScheduler.showGuide(250, false);
        if (featureSupported) {
            GuideHelper.setGuideState(509, false);
            PermissionChecker.getInstance().startChecker();
        }
    }
    
    /**
     * Unlike getSinglePermissionList, this checks only notification read and usage stats, so the
     * result holds between zero and two items.
     */
    static List getPermissionList() {
        List list = new ArrayList<>();
        if (!RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)) {
            list.add(Constant.Permission.NOTIFICATION_READ);
        }
        if (!RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS)) {
            list.add(Constant.Permission.USAGE_STATS);
        }
        return list;
    }
    
    /**
     * Clears the shared reference so that later showGuide calls do not set the message of a
     * dismissed dialog; the return value is always null.
     */
    static NoticeDialogApi onGuideDismissed() {
        dialog = null;
        return null;
    }
    
    /**
     * 检查是否需要弹出引导框， 匹配不同的ROM，是否满足条件引导用户去授权
     *
     * @param params Params for method, includes: <br/>
     * (unused, showAdvanceGuide, context)
     * @return true if the guide flow was handled here
     */
    public static boolean showGuide(Object... params) {
        // Unless exactly three arguments are given, the method returns false without reading any
        // of them; only the second (Boolean) and third (Context) arguments are read.
        if (params.length != 3) {
            return false;
        }
        boolean showAdvanceGuide = (Boolean) params[1];
        Context context = (Context) params[2];
        // FLYME专属引导
        if (FlymeHelper.hasFlymeSecurityActivity(context)) {
            // A dialog kept from an earlier call gets its message rebuilt, so that it reflects the
            // current app-lock and intercept settings.
            if (null != dialog) {
                dialog.setMessage(GuideTextBuilder.buildGuideText());
            }
            
            if (!SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)
                    && !SettingsManager.getInstance().isAutoSetupEntered()
                    && !SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)) {
                if (isAdvancedGuideDue()) {
                    showGuideDialogWithListener(context, new ContinueClickListener());
                    AutoSceneClickReport.reportSceneClick((byte) 17, (byte) 1);
                    return true;
                }
            }
            // The Flyme branch never falls through to the other ROM branches, even when no dialog
            // was shown.
            return false;
        } else if (!AccessibilityCompat.isGuideRequired()
                && AccessibilityGuideManager.isLocalEnabled(context)) {
            // MIUI v7+ is tried first in this branch. It uses its own auto-start schedule,
            // separate from isAdvancedGuideDue.
            if (MiuiHelper.isMiuiV7OrLater()) {
                boolean showAutoStartGuide = false;
                if (!AccessibilityCompat.isGuideRequired()
                        && GuideAccessibilityChecker.isLocalEnable(PermissionsApplication.getAppContext())
                        && (MiuiHelper.isMiuiV7OrLater() || EmuiHelper.isEmui30Or31Check()
                                || ColorOsPermissions.isColorOs3())
                        && !SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)) {
                    // 按已引导次数决定再次引导的间隔天数
                    int[] intervalDays = {0, 3, 7, 15};
                    int guidedTimes = SettingsManager.getInstance()
                            .getInt("key_had_guided_auto_start_permission_times_in_main", 0);
                    // The wait grows with the number of past guides: 0, 3, 7, then 15 days. With 2
                    // past guides, nextTime is the stored timestamp plus 86400000 × 7 = 604800000
                    // ms. With 4 or more, or a negative count, no auto-start guide is shown.
                    if (guidedTimes >= 0 && guidedTimes < 4) {
                        long nextTime = SettingsManager.getInstance()
                                .getLong("key_last_open_auto_start_permission_timestamp_in_main")
                                + 86400000L * intervalDays[guidedTimes];
                        showAutoStartGuide = System.currentTimeMillis() > nextTime;
                    }
                }
                if (showAutoStartGuide) {
                    showGuideDialogWithText(context, new AutoStartStep(context, showAdvanceGuide));
                    return true;
                }
            }
            // 华为EMUI3.0|3.1
            if (EmuiHelper.isEmui30Or31Check() && !PermissionFlags.getMarked(20, false)
                    && !SettingsManager.getInstance().getBoolean("permission_entered_protect_app_page", false)
                    && !AccessibilityHelper.getStatFlag(40, false)
                    && isAdvancedGuideDue()) {
                
                // Reached only when MIUI showed nothing. The step records its own showing through
                // AdvancedGuideCallback.onShow.
                showGuideDialogWithText(context, new AdvancedGuideCallback(context, showAdvanceGuide));
                return true;
            } else if (ColorOsPermissions.isColorOs3()
                    && !NotifyListenerUtil.isNotificationListenerEnabled()
                    && isAdvancedGuideDue()) {
                // ColorOS 3 is chosen only while the notification listener is disabled.
                showGuideDialogWithText(context, new OverlayStep(context, showAdvanceGuide));
                return true;
            } else if (shouldShowAutoStartGuide()) {
                // On Vivo OS 2+ with feature 4 enabled, the call ends here with false and skips
                // the Samsung check and showAdvancedGuide.
                if (VivoUtils.isVivoOs2Plus() && FeatureTracker.getInstance()
                        .isSupported() && FeatureTracker.getInstance().isEnabled(4)) {
                    return false;
                }
                showGuideDialogWithText(context,
                        new AccessibilityStep(context, showAdvanceGuide));
                return true;
                // 三星弹出引导
            } else if (shouldShowSamsungGuide()) {
                showGuideDialogWithText(context,
                        new AccessibilityFallbackStep(context, showAdvanceGuide));
                
                // Sets the same flag as recordAdvancedGuideShown, but this line does not change
                // the show count or the last-show time.
                SettingsManager.getInstance()
                        .putBoolean("advanced_permission_guide_v7above", true);
                return true;
            }
            // When no ROM-specific guide applied, the rank-protect dialog is the last option in
            // this branch.
            return showAdvancedGuide(context);
        } else {
            // This cascade runs when accessibility is required or not enabled locally. Each ROM
            // check runs only while showGuide is still false, so the first dialog shown wins and
            // the rank-protect guide is the last resort.
            boolean showGuide = false;
            if (MiuiHelper.isMiuiV7OrLater()) {
                if (null != dialog) {
                    dialog.setMessage(GuideTextBuilder.buildGuideText());
                }
                // MIUI专属引导
                if (!SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)
                        && !SettingsManager.getInstance().isAutoSetupEntered()) {
                    if (isAdvancedGuideDue()) {
                        // On MIUI 9 or 10 with feature 4 enabled, the MIUI dialog is skipped and
                        // the EMUI, Vivo and Samsung checks still run.
                        if (!((MiuiHelper.isMiuiV10() || MiuiHelper.isMiuiV9())
                                && FeatureTracker.getInstance().isSupported()
                                && FeatureTracker.getInstance().isEnabled(4))) {
                            showGuideDialogWithListener(context, new GuideOkClickListener());
                            AutoSceneClickReport.reportSceneClick((byte) 6, (byte) 1);
                            showGuide = true;
                        }
                    }
                }
            }
            
            if (!showGuide) {
                if (EmuiHelper.isEmui30Or31Check() || EmuiHelper.isEmui4Or5()
                        || EmuiHelper.isEmui5()) {
                    if (null != dialog) {
                        dialog.setMessage(GuideTextBuilder.buildGuideText());
                        // On EMUI 5, the generic text just set is replaced at once by the g9 text;
                        // the same override follows when a new dialog is built below.
                        if (EmuiHelper.isEmui5()) {
                            dialog.setMessage(Html.fromHtml(context.getString(R.string.g9)));
                        }
                    }
                    if (!PermissionFlags.getMarked(20, false)
                            && !SettingsManager.getInstance().getBoolean("permission_entered_protect_app_page", false)) {
                        if (isAdvancedGuideDue()) {
                            // On EMUI 5, the dialog is skipped only once both the autostart page
                            // and the multi-permission page have been entered.
                            if (EmuiHelper.isEmui5()
                                    && SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false)
                                    && SettingsManager.getInstance()
                                    .getBoolean("permission_entered_mult_rerm_page_emui5x", false)) {
                                showGuide = false;
                            } else {
                                showGuideDialogWithListener(context,
                                        new SettingsGuideClickListener(context));
                                
                                if (EmuiHelper.isEmui5()) {
                                    // showGuideDialogWithListener has just assigned dialog, so it
                                    // is non-null here, and this call replaces the generic text
                                    // that method set.
                                    dialog.setMessage(Html.fromHtml(context.getString(R.string.g9)));
                                }
                                
                                AutoSceneClickReport.reportSceneClickWithRom((byte) 10, (byte) 1, 8);
                                showGuide = true;
                            }
                        }
                    }
                }
            }
            
            if (!showGuide) {
                if (shouldShowAutoStartGuide()) {
                    // A set autostart_dialog_show_key is consumed: it is cleared and this branch
                    // is skipped once, so the Samsung and rank-protect checks still run.
                    if (SettingsManager.getInstance().getBoolean("autostart_dialog_show_key", false)) {
                        SettingsManager.getInstance().putBoolean("autostart_dialog_show_key",
                                false);
                    } else {
                        if (null != dialog) {
                            dialog.setMessage(GuideTextBuilder.buildGuideText());
                        }
                        if (!PermissionFlags.getMarked(20, false)
                                && !SettingsManager.getInstance().getBoolean("permission_entered_protect_app_page", false)) {
                            if (isAdvancedGuideDue()) {
                                showGuideDialogWithListener(context,
                                        new SkipGuideClickListener(showAdvanceGuide));
                                AutoSceneClickReport.reportSceneClickWithRom(
                                        (byte) 4, (byte) 1, AutoSceneClickReport.getScenePermissionCode());
                            }
                        }
                        // 此分支不论是否弹框都结束引导
                        showGuide = true;
                    }
                }
            }
            
            if (!showGuide) {
                // 三星弹出引导
                if (shouldShowSamsungGuide()) {
                    if (null != dialog) {
                        dialog.setMessage(GuideTextBuilder.buildGuideText());
                    }
                    if (!PermissionFlags.getMarked(20, false)
                            && !SettingsManager.getInstance().getBoolean("permission_entered_protect_app_page", false)) {
                        if (isAdvancedGuideDue()) {
                            showGuideDialogWithListener(context,
                                    new SamsungGuiderClickListener(context));
                            AutoSceneClickReport.reportSceneClickWithRom((byte) 15, (byte) 1, 11);
                            showGuide = true;
                        }
                    }
                }
            }
            
            if (!showGuide) {
                showGuide = showAdvancedGuide(context);
            }
            
            return showGuide;
        }
    }
    
    /**
     * Shows the rank-protect dialog only when the guide is due, notification read or usage stats
     * is still missing, and the ROM is none of MIUI 7+, EMUI 3.0/3.1, ColorOS 3, FuntouchOS, Vivo
     * OS at most 3 or Samsung.
     */
    private static boolean showAdvancedGuide(Context context) {
        boolean showGuide = false;
        if (isAdvancedGuideDue()) {
            if (!(RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)
                    && RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS))
                    && !MiuiHelper.isMiuiV7OrLater() && !EmuiHelper.isEmui30Or31Check()
                    && !ColorOsPermissions.isColorOs3() && !VivoRomUtils.isFuntouchOs()
                    && !VivoRomUtils.isVivoOsAtMost3() && !SamsungDeviceUtils.isSamsungBrand()) {
                // Uses the fixed ga message rather than buildGuideText, and the dialog is not
                // stored in the shared field.
                showGuideDialog(context, new RankProtectStep(context));
                showGuide = true;
            }
        }
        return showGuide;
    }
    
    /**
     * 开始引导
     */
    public static void startGuideFlow() {
        PermissionReport.reportState((byte) 3, (byte) 2);
        // VIVO 手机
        if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())
                && VivoUtils.isVivoOs2Plus()) {
            // On Vivo with iQOO Secure 4.x and OS 2+, the permissions-enabled switch follows
            // feature 4 whenever the tracker supports it.
            if (FeatureTracker.getInstance().isSupported()) {
                RankProtectUtils.setPermissionsEnabled(FeatureTracker.getInstance().isEnabled(4));
            }
        }
        if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())
                && null != PermissionGuide3
                .getCustomGuideIntent(PermissionsApplication.getAppContext())) {
            // When a custom guide intent exists, the guide is scheduled with code 258 and
            // DelayedFlowRunnable continues the flow on a new thread; otherwise the default path
            // stops the checker.
            GuideDelayScheduler.showGuide(258, false);
            
            Thread flowThread = new Thread(new DelayedFlowRunnable());
            flowThread.start();
        } else {
            // 其它手机
            showDefaultGuide();
        }
    }
    
    /**
     * Stops the permission checker before killing the scheduled guide task.
     */
    static void showDefaultGuide() {
        PermissionChecker.getInstance().stopChecker();
        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
    }
    
    private static boolean shouldShowAutoStartGuide() {
        // True only on FuntouchOS with Vivo OS at most 3, when auto setup has been neither flagged
        // nor entered and the advanced guide is due.
        return VivoRomUtils.isFuntouchOs()
                && VivoRomUtils.isVivoOsAtMost3()
                && !(SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false) ||
                        SettingsManager.getInstance().isAutoSetupEntered())
                && isAdvancedGuideDue();
    }
    
    /**
     * 三星弹出引导
     */
    private static boolean shouldShowSamsungGuide() {
        // Requires a Samsung device on Lollipop (API 21) or later with multi-window support, none
        // of stat flags 40, 42, 43 or 44 set, and the advanced guide due.
        return SamsungDeviceUtils.isSamsungBrand()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !AccessibilityHelper.getStatFlag(40, false)
                && !AccessibilityHelper.getStatFlag(42, false)
                && !AccessibilityHelper.getStatFlag(43, false)
                && !AccessibilityHelper.getStatFlag(44, false)
                && FeatureChecker.isMultiWindowSupported(PermissionsApplication.getAppContext())
                && isAdvancedGuideDue();
    }
    
    static void openAccessibilityPage(Context context, boolean showAdvGuide) {
        // Records entry 122 before starting the accessibility guide; AdvancedGuideCallback starts
        // the same guide after recording 121 instead.
        NotificationSettings.getInstance().setLastestOpenEntry(122);
        AccessibilityGuideManager.startGuide(context, 6, "15", showAdvGuide, null);
    }
    
    /**
     * Builds a non-cancelable dialog around a GuideStep. Confirmation goes through
     * StepConfirmClickListener, and step.onShow runs only after show, so any reporting it does
     * follows the dialog appearing.
     */
    private static void showGuideDialog(Context context, GuideStep step) {
        NoticeDialogApi stepDialog = new DialogWrapper(context, 11);
        stepDialog.setBackgroundRes(R.string.gg);
        stepDialog.setMessageRes(1);
        stepDialog.setMessage(Html.fromHtml(context.getString(R.string.ga)));
        stepDialog.setCancelable(false);
        stepDialog.setSubtitleRes(R.string.gf);
        stepDialog.setActionClickListener(new StepConfirmClickListener(step, stepDialog));
        stepDialog.show();
        step.onShow();
    }
    
    /**
     * Same as showGuideDialog, but with GuideTextBuilder text and DialogActionClickListener. The
     * dialog stays local, so the shared field never refers to it.
     */
    private static void showGuideDialogWithText(Context context, GuideStep step) {
        NoticeDialogApi stepDialog = new DialogWrapper(context, 11);
        stepDialog.setBackgroundRes(R.string.gg);
        stepDialog.setMessageRes(1);
        stepDialog.setMessage(GuideTextBuilder.buildGuideText());
        stepDialog.setCancelable(false);
        stepDialog.setSubtitleRes(R.string.gf);
        stepDialog.setActionClickListener(new DialogActionClickListener(step, stepDialog));
        stepDialog.show();
        step.onShow();
    }
    
    /**
     * The only builder that stores its dialog in the shared field and adds a dismiss listener. The
     * show is recorded before show is called, so it counts toward isAdvancedGuideDue even if
     * showing throws.
     */
    private static void showGuideDialogWithListener(Context context, View.OnClickListener listener) {
        dialog = new DialogWrapper(context, 11);
        dialog.setBackgroundRes(R.string.gg);
        dialog.setMessageRes(1);
        dialog.setMessage(GuideTextBuilder.buildGuideText());
        dialog.setCancelable(false);
        dialog.setSubtitleRes(R.string.gf);
        dialog.setActionClickListener(listener);
        dialog.setOnDismissListener(new ConfirmDismissListener());
        recordAdvancedGuideShown();
        dialog.show();
    }
    
    /**
     * Sets the shown flag, increments the show count and stores the current time. For example, the
     * count goes from 0 to 1 on the first show; after a second show it reaches 2, and
     * isAdvancedGuideDue then returns false from then on.
     */
    static void recordAdvancedGuideShown() {
        // 记录弹框展示次数和时间
        SettingsManager.getInstance().putBoolean("advanced_permission_guide_v7above", true);
        SettingsManager.getInstance().putInt("key_advancedlg_show_interval_time_count",
                SettingsManager.getInstance().getInt("key_advancedlg_show_interval_time_count", 0) + 1);
        SettingsManager.getInstance().putLong("advance_dlg_last_show_time", System.currentTimeMillis());
    }
    
    /**
     * The guide is due only while fewer than two shows are recorded and more than 604800000 ms (7
     * × 24 × 60 × 60 × 1000, one week) have passed since the last one. For example, one show three
     * days ago gives count 1 but too little elapsed time, so the result is false.
     */
    private static boolean isAdvancedGuideDue() {
        // 展示少于两次且距上次展示超过一周才弹框
        return SettingsManager.getInstance().getInt("key_advancedlg_show_interval_time_count", 0) < 2
                && System.currentTimeMillis() - Long.valueOf(SettingsManager.getInstance()
                .getLong("advance_dlg_last_show_time")) > 7 *
                24 * 60 * 60 * 1000;
    }
}
