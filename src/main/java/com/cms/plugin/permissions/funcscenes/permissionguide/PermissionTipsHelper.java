/*
 * Chooses at most one permission tip icon for a host layout and keeps static UI state that the
 * dialog listeners in this package later clear. showMainTipIcon tries ROM-specific candidates in a
 * fixed order, each gated by stored settings, permission flags and whether the host is busy; the
 * first that passes reports, builds a 25 dp icon with its own click listener and replaces the
 * layout's children with it. showScanTipIcon applies only the shared guide check. The remaining
 * methods start or stop the guide flow and the checker, and manage the popup, handler and
 * container fields that removeTipsWindow, removeTipsMessage and hideTipContainer reset.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.report.MainPageReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.prefs.PrefsReader;
import com.common.rom.EmuiHelper;
import com.common.rom.FeatureChecker;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;
import com.common.utils.SamsungDeviceUtils;
import com.common.utils.ScreenUtil;

public final class PermissionTipsHelper {
    /**
     * Tracked tips popup; removeTipsWindow dismisses it, swallows dismiss errors and resets the
     * field to null.
     */
    static PopupWindow tipPopup;
    /**
     * Last layout given to showMainTipIcon or showScanTipIcon, stored even when no icon is shown;
     * hideTipContainer hides it and showYellowIconTips needs it to schedule its tip.
     */
    static LinearLayout tipContainer;
    /**
     * Main-looper handler created by showYellowIconTips, replaced each time that method schedules
     * a tip; removeTipsMessage cancels everything queued on the current one.
     */
    static Handler tipHandler;

    public static boolean showMainTipIcon(Object... args) {
        // args[1] must be a LinearLayout or null; a null layout returns false and leaves
        // tipContainer untouched, any other type throws ClassCastException, and fewer than two
        // arguments throw ArrayIndexOutOfBoundsException.
        LinearLayout targetLayout = (LinearLayout)args[1];
        if (targetLayout == null) {
            return false;
        } else {
            tipContainer = targetLayout;
            Context context = targetLayout.getContext();

            boolean showMainGuide = false;

            // First candidate: needs the version-7-or-later ROM check, then whichever gate
            // applies, the startup-count test or the host-busy test, must not block.
            if (!MiuiHelper.isMiuiV7OrLater()) {
                showMainGuide = false;
            } else {
                boolean blocked;
                if ((MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()) && FeatureTracker.getInstance().isEnabled()) {
                    PrefsReader.getInstance().setContext(context);
                    // Blocked while the stored startup count is 2 or less: a count of 2 blocks, a
                    // count of 3 lets the check continue; the reader is given the layout's context
                    // first.
                    blocked = PrefsReader.getInstance().getInt2("main_process_pref_file_0", "main_ui_startup_count") <= 2;
                } else {
                    blocked = HostBridge.isHostBusy();
                }
                if (!blocked) {
                    // Shown only if automatic permission setup has not been flagged and the user
                    // has not chosen no-remind for this dialog.
                    showMainGuide = !SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false);
                    if (showMainGuide) {
                        showMainGuide = !SettingsManager.getInstance().getBoolean("user_click_miui_permissiondlg_no_remind", false);
                    }
                }
            }

            // Each candidate reports before building its icon, so the report is sent even if
            // createTipIcon throws.
            if (showMainGuide) {
                MainPageReport.reportMainPageClick((byte) 126, (byte) 1);
                ImageView imageView = createTipIcon(context);
                imageView.setOnClickListener(new PermissionDialogClickListener(context));
                attachTipIcon(targetLayout, imageView);
                return true;
            }

            // Second candidate, and the only one showScanTipIcon also uses; its icon gets its
            // click listener inside createClickableTipIcon.
            if (GuideDialogs.shouldShowGuide()) {
                MainPageReport.reportMainPageBanner();
                ImageView imageView = createClickableTipIcon(context);
                attachTipIcon(targetLayout, imageView);
                return true;
            }

            boolean showEmuiGuide = false;

            if (!EmuiHelper.isEmuiPrefixed()) {
                showEmuiGuide = false;
            } else {
                if (!HostBridge.isHostBusy()) {
                    // Whether the auto-start page was entered comes from flag 20, except on
                    // version 5 where a stored setting replaces it; the icon shows only when it
                    // was not entered and no-remind is unset, and a busy host leaves this
                    // candidate off.
                    boolean autoStartEntered = PermissionFlags.getMarked(20, false);
                    if (EmuiHelper.isEmui5()) {
                        autoStartEntered = SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false);
                    }
                    if (!autoStartEntered) {
                        showEmuiGuide = !SettingsManager.getInstance().getBoolean("user_click_huawei_permissiondlg_no_remind", false);
                    }
                }
            }

            if (showEmuiGuide) {
                MainPageReport.reportMainPageClick((byte) 127, (byte) 1);
                ImageView imageView = createTipIcon(context);
                imageView.setOnClickListener(new ThirdPermissionDialogClickListener(context));
                attachTipIcon(targetLayout, imageView);
                return true;
            }

            boolean showVivoGuide = false;

            // Third candidate: requires the at-most-version-3 ROM check and a stored flag showing
            // the app was opened before.
            if (!VivoRomUtils.isVivoOsAtMost3()) {
                showVivoGuide = false;
            } else if (!SettingsManager.getInstance().getBoolean("cms_not_first_open_tag", false)) {
                showVivoGuide = false;
            } else {
                boolean blocked;
                // Same startup-count gate as the first candidate, chosen by a different version
                // check; otherwise the host-busy test decides.
                if (VivoUtils.isVivoOs2Plus() && FeatureTracker.getInstance().isEnabled()) {
                    PrefsReader.getInstance().setContext(context);
                    blocked = PrefsReader.getInstance().getInt2("main_process_pref_file_0", "main_ui_startup_count") <= 2;
                } else {
                    blocked = HostBridge.isHostBusy();
                }
                if (!blocked && !PermissionFlags.getMarked(40, false) && !PermissionFlags.getMarked(42, false)) {
                    showVivoGuide = !SettingsManager.getInstance().getBoolean("scan_main_show_permission_tips", false);
                }
            }

            if (showVivoGuide) {
                MainPageReport.reportMainPageShown();
                ImageView imageView = createTipIcon(context);
                imageView.setOnClickListener(new ConfirmDialogClickListener(context));
                attachTipIcon(targetLayout, imageView);
                return true;
            }

            // This candidate checks multi-window support against the application context, not the
            // layout's context.
            Context appContext = PermissionsApplication.getAppContext();
            boolean showSamsungGuide = false;

            if (!SamsungDeviceUtils.isSamsungBrand()) {
                showSamsungGuide = false;
            } else {
                // Fourth candidate, tested in order: host not busy, API level 21 or higher, opened
                // before, no-remind unset, then multi-window support and not the one excluded
                // model; failing any step leaves it off.
                if (HostBridge.isHostBusy()) {
                    showSamsungGuide = false;
                } else if (Build.VERSION.SDK_INT < 21) {
                    showSamsungGuide = false;
                } else if (!SettingsManager.getInstance().getBoolean("cms_not_first_open_tag", false)) {
                    showSamsungGuide = false;
                } else if (!SettingsManager.getInstance().getBoolean("user_click_samsung_permissiondlg_no_remind", false)) {
                    showSamsungGuide = FeatureChecker.isMultiWindowSupported(appContext) && !SamsungDeviceUtils.isModelN9100();
                }
            }

            if (showSamsungGuide) {
                MainPageReport.reportMainPageClick((byte) 25, (byte) 1);
                ImageView imageView = createTipIcon(context);
                imageView.setOnClickListener(new FifthPermissionDialogClickListener(context));
                attachTipIcon(targetLayout, imageView);
                return true;
            }

            boolean showFlymeGuide = false;

            // Last candidate: version check, host not busy, automatic setup not flagged, and the
            // same no-remind flag as the first candidate still unset.
            if (!FlymeHelper.isFlymeAtLeast45()) {
                showFlymeGuide = false;
            } else {
                if (!HostBridge.isHostBusy()) {
                    showFlymeGuide = !SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false);
                    if (showFlymeGuide) {
                        showFlymeGuide = !SettingsManager.getInstance().getBoolean("user_click_miui_permissiondlg_no_remind", false);
                    }
                }
            }

            if (showFlymeGuide) {
                MainPageReport.reportMainPageClick((byte) 35, (byte) 1);
                ImageView imageView = createTipIcon(context);
                imageView.setOnClickListener(new GuideDialogClickListener(context));
                attachTipIcon(targetLayout, imageView);
                return true;
            } else {
                // False means no candidate passed, and the layout keeps its existing children.
                return false;
            }
        }
    }

    public static boolean showScanTipIcon(Object... args) {
        // Same argument rules as showMainTipIcon; here only the shared guide check can show an
        // icon.
        LinearLayout targetLayout = (LinearLayout)args[1];
        if (targetLayout == null) {
            return false;
        } else {
            tipContainer = targetLayout;
            Context context = targetLayout.getContext();

            if (GuideDialogs.shouldShowGuide()) {
                MainPageReport.reportMainPageBanner();
                ImageView imageView = createClickableTipIcon(context);
                attachTipIcon(targetLayout, imageView);
                return true;
            } else {
                return false;
            }
        }
    }

    private static ImageView createTipIcon(Context context) {
        ImageView imageView = new ImageView(context);
        // If the drawable does not resolve, the host is bound and the resource loaded once more; a
        // second failure throws Resources.NotFoundException.
        imageView.setImageResource(R.drawable.gf);
        Drawable iconDrawable = imageView.getDrawable();

        if (iconDrawable == null) {
            HostBridge.bindHost(context);
            imageView.setImageResource(R.drawable.gf);
            iconDrawable = imageView.getDrawable();
            if (iconDrawable == null) {
                throw new Resources.NotFoundException("createImageIcon not found R.drawable.scan_main_permission_tips");
            }
        }

        // The icon is a square of 25 dp, converted to pixels by ScreenUtil.dipToPx.
        int iconSize = ScreenUtil.dipToPx(context, 25.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private static ImageView createClickableTipIcon(Context context) {
        ImageView imageView = createTipIcon(context);
        imageView.setOnClickListener(new SecondPermissionDialogClickListener(context));
        return imageView;
    }

    private static void attachTipIcon(LinearLayout container, ImageView icon) {
        // Clearing first keeps exactly one tip icon in the container, at index 0, however often a
        // show method runs.
        container.removeAllViews();
        container.addView(icon, 0);
    }

    public static void showPermissionGuide() {
        PermissionReport.reportState((byte) 3, (byte) 2);

        // Permission 4 is checked only when all three conditions hold; the guide choice below is
        // made either way.
        if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext()) && VivoUtils.isVivoOs2Plus() &&
                FeatureTracker.getInstance().isEnabled()) {
            RankProtectUtils.checkPermission(FeatureTracker.getInstance().getPermission(4));
        }

        // The custom guide intent is looked up only when the first version check passes; a
        // non-null intent schedules guide 258 and starts a background thread, anything else takes
        // the fallback.
        if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext()) &&
                PermissionGuide3.getCustomGuideIntent(PermissionsApplication.getAppContext()) != null) {
            GuideDelayScheduler.showGuide(258, false);
            new Thread(new DelayedRefreshRunnable()).start();
        } else {
            showGuideFallback();
        }
    }

    /**
     * Fallback stops the permission checker and then kills the pending guide task.
     */
    static void showGuideFallback() {
        PermissionChecker.getInstance().stopChecker();
        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
    }

    static void removeTipsWindow() {
        if (tipPopup != null) {
            // Dismiss errors are printed and swallowed so the field is still cleared afterwards.
            try {
                tipPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tipPopup = null;
        }
    }

    static void removeTipsMessage() {
        if (tipHandler != null) {
            // A null token removes every pending callback and message on the handler, including a
            // queued ScanIconRunnable.
            tipHandler.removeCallbacksAndMessages(null);
        }
    }

    static void hideTipContainer() {
        if (tipContainer != null) {
            tipContainer.setVisibility(View.GONE);
        }
    }

    static void showWindowTipsPopup() {
        boolean guideRecorded;
        // When the version and tracker checks pass, the report source and latest open entry 172
        // are set and the state is reported before the guide is shown.
        if (VivoUtils.isVivoOs2Plus() && FeatureTracker.getInstance().isEnabled()) {
            ReportSettings.getInstance();
            ReportSettings.setReportFromOther();
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(172);
            PermissionReport.reportState((byte) 3, (byte) 1);
            guideRecorded = true;
        } else {
            guideRecorded = false;
        }

        // Guide 251 is shown on every call; only the recorded path then sets guide state 511 to
        // false and starts the checker, after the guide is requested.
        GuideDelayScheduler.showGuide(251, true);
        if (guideRecorded) {
            GuideHelper.setGuideState(511, false);
            PermissionChecker.getInstance().startChecker();
        }
    }

    public static void showYellowIconTips(Object... args) {
        // Nothing happens unless exactly three arguments are given: args[1] an Activity and
        // args[2] a Runnable passed on to the delayed tip.
        if (args.length == 3) {
            Activity activity = (Activity)args[1];
            Context appContext = activity.getApplicationContext();
            Runnable resetRunnable = (Runnable)args[2];

            // The confirm dialog is skipped once it has been shown, off the at-most-version-3 ROM,
            // or while the advanced guide setting is unset.
            boolean shouldSkipYellowTips = SettingsManager.getInstance().getBoolean("scan_page_yellow_icon_show", false) ||
                    !VivoRomUtils.isVivoOsAtMost3() ||
                    !SettingsManager.getInstance().getBoolean("advanced_permission_guide_v7above", false);

            // The shown flag is set right after the dialog opens, so later calls skip it while
            // that flag stays set and take the delayed-tip path.
            if (!shouldSkipYellowTips) {
                GuideDialogs.showConfirmDialog(activity, new TipsDismissClickListener(), new CheckAccessibilityClickListener(appContext));
                SettingsManager.getInstance().putBoolean("scan_page_yellow_icon_show", true);
            } else if (!SettingsManager.getInstance().getBoolean("scan_page_yellow_icon_tips_show", false)) {
                LinearLayout container = tipContainer;
                // With no container from an earlier show call, nothing is scheduled and the tips
                // flag stays unset, so a later call can try again.
                if (container != null) {
                    tipHandler = new Handler(Looper.getMainLooper());
                    SettingsManager.getInstance().putBoolean("scan_page_yellow_icon_tips_show", true);
                    // The tips flag is set before the post, so one ScanIconRunnable is scheduled
                    // per flag; it runs after 1000 ms unless removeTipsMessage cancels it.
                    tipHandler.postDelayed(new ScanIconRunnable(activity, container, resetRunnable), 1000L);
                }
            }
        }
    }
}
