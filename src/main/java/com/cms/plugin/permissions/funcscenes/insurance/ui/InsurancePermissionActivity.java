/*
 * Shows a permission status screen with three steps (all permissions, notification access and
 * usage stats), each drawn as a complete icon or an incomplete label. A header above them takes
 * its colour and texts from the protect level. Clicks go through one delayed
 * InsuranceActionRunnable on a main-thread Handler. refreshState recomputes the steps and is
 * called on resume and by DismissClickListener. buildMissingPermissions builds the ordered list
 * given to ProtectGuideDispatcher and may set needsRecheck, which makes the next onResume show a
 * notice dialog once. A receiver is registered in onCreate and unregistered in onDestroy, and
 * reportPage sends a report at each stage.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.common.KsBaseActivity;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.report.MenuPermissionReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class InsurancePermissionActivity extends KsBaseActivity implements View.OnClickListener {

    /**
     * Log tag, used only when DebugMode is on.
     */
    static final String TAG = "TRACEME"
            + InsurancePermissionActivity.class.getSimpleName();

    /**
     * Created on the first click and reused; each click overwrites its action id.
     */
    private InsuranceActionRunnable clickTask;
    private Handler handler;
    /**
     * Package-visible so DismissClickListener and handleBackKey can close it. It is built once, on
     * the first onResume that needs it.
     */
    NoticeDialogApi dialog;
    /**
     * Set by buildMissingPermissions, consumed by the next onResume and cleared by
     * onMultiTaskLocked.
     */
    boolean needsRecheck = false;
    private IntentFilter receiverFilter;
    private InsuranceLockReceiver receiver;
    /**
     * Keeps registration and unregistration paired. It stays false if registerReceiver throws, so
     * onDestroy then skips unregistering.
     */
    private boolean receiverRegistered = false;
    private RelativeLayout headerLayout;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView iconFirst;
    private ImageView iconSecond;
    private ImageView iconThird;
    private TextView labelFirst;
    private TextView labelSecond;
    private TextView labelThird;
    private ImageView closeButton;
    private TextView confirmButton;
    private TextView openSettingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // On Lollipop and later, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.a0);
        titleText = (TextView) findViewById(R.id.cf);
        subtitleText = (TextView) findViewById(R.id.cg);

        headerLayout = (RelativeLayout) findViewById(R.id.cc);
        headerLayout.setBackgroundResource(getHeaderBackground());
        openSettingsButton = (TextView) findViewById(R.id.cb);

        iconFirst = (ImageView) findViewById(R.id.bw);
        iconSecond = (ImageView) findViewById(R.id.c3);
        iconThird = (ImageView) findViewById(R.id.c_);

        labelFirst = (TextView) findViewById(R.id.bx);
        labelSecond = (TextView) findViewById(R.id.c4);
        labelThird = (TextView) findViewById(R.id.ca);

        closeButton = (ImageView) findViewById(R.id.ci);
        confirmButton = (TextView) findViewById(R.id.cd);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        openSettingsButton.setOnClickListener(this);

        // Bound to the main looper so the click task runs on the UI thread.
        handler = new Handler(getMainLooper());
        receiverFilter = new IntentFilter("action_permission_guide_mult_task_lock");
        receiver = new InsuranceLockReceiver(this);

        if (!receiverRegistered) {
            try {
                registerReceiver(receiver, receiverFilter);
                receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reports column 6 when the page is created.
        reportPage((byte) 6, (byte) 1);
    }

    /**
     * Header colour is a5 in HIGHT protect mode and a6 otherwise.
     */
    private static int getHeaderBackground() {
        final boolean hightProtectMode = RankProtectUtils.getProtectLevel() == Constant.ProtectLevel.HIGHT;
        return hightProtectMode ? R.color.a5 : R.color.a6;
    }

    @Override
    public void onClick(View v) {
        if (clickTask == null) {
            clickTask = new InsuranceActionRunnable(this);
        }
        clickTask.setAction(v.getId());

        // The settings button stays disabled until refreshState re-enables it.
        if (v.getId() == R.id.cb) {
            openSettingsButton.setEnabled(false);
        }

        // To avoid double click event.
        handler.removeCallbacks(clickTask);
        // Each click cancels the pending run, so a burst of clicks runs the task once with the
        // last click's id. For example, clicks at 0 ms and 200 ms produce a single run at 500 ms.
        handler.postDelayed(clickTask, 300L);

        if (DebugMode.debugEnabled) {
            DebugMode.logInfo(TAG, "onClick: " + v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRecheck) {
            // Cleared first, so the dialog appears only once per request from
            // buildMissingPermissions.
            needsRecheck = false;

            // On MIUI V8 or V9 or the matching iQOO build, the dialog is skipped when
            // FeatureTracker reports a record after record() is called.
            if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9() || VivoRomUtils.isIqooSecureVersion2x(this)) {
                FeatureTracker.record();
                if (FeatureTracker.isRecorded()) {
                    refreshState();
                    return;
                }
            }

            // Built once and reused. On EMUI 5.0 the message, action and subtitle texts set above
            // are replaced.
            if (dialog == null) {
                dialog =
                        new DialogWrapper(this, 13);
                dialog.setTitleText(Html.fromHtml(getString(R.string.e7)));
                dialog.setMessage(Html.fromHtml(getString(R.string.c6)));
                dialog.setActionText(Html.fromHtml(getString(R.string.e2)));
                dialog.setTypeStyle(4);
                dialog.setSubtitleText(Html.fromHtml(getString(R.string.e3)));
                // Plain clicks go to DismissClickListener, the action button to
                // InsuranceMainClickListener and key events to InsuranceBackKeyListener.
                dialog.setOnClickListener(new DismissClickListener(this));
                dialog.setActionClickListener(new InsuranceMainClickListener(this));
                dialog.setOnKeyListener(new InsuranceBackKeyListener(this));
                if (EmuiHelper.isEmui50()) {
                    dialog.setMessage(Html.fromHtml(getString(R.string.c7)));
                    dialog.setActionText(Html.fromHtml(getString(R.string.e8)));
                    dialog.setSubtitleText(Html.fromHtml(getString(R.string.e9)));
                }
            }

            dialog.show();
            // Column 4 is reported each time the dialog is shown.
            reportPage((byte) 4, (byte) 1);
        }

        // Runs on every resume, including right after the dialog was shown.
        refreshState();
    }

    /**
     * View updates are skipped unless every view used exists, but the step and button logic still
     * runs.
     */
    final void refreshState() {
        if (titleText != null && subtitleText != null && headerLayout != null &&
                closeButton != null && confirmButton != null) {
            PermissionsApplication.getAppContext();
            final boolean hightProtectMode = RankProtectUtils.getProtectLevel() == Constant.ProtectLevel.HIGHT;

            if (hightProtectMode) {
                titleText.setText(getString(R.string.ce));
                subtitleText.setText(getString(R.string.ci));
            } else {
                titleText.setText(getString(R.string.cf));
                subtitleText.setText(getString(R.string.cj));
            }
            closeButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            headerLayout.setBackgroundResource(getHeaderBackground());
        }

        // Status 1 means granted and 2 means not; toggleViews and the button rule below depend on
        // exactly these two values.
        int step1 = RankProtectUtils.isAllGranted() ? 1 : 2;
        int step2Status = RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ) ? 1 : 2;
        int step3 = RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS) ? 1 : 2;

        // On pre-KitKat devices steps 2 and 3 count as complete whatever their checks say, while
        // step 1 is not adjusted. For example, a status of 2 for usage stats becomes 1 there.
        step2Status = resolveState(step2Status);
        step3 = resolveState(step3);

        if (iconThird != null && labelThird != null &&
                iconFirst != null && labelFirst != null &&
                iconSecond != null && labelSecond != null) {
            toggleViews(iconThird, labelThird, step3);
            toggleViews(iconSecond, labelSecond, step2Status);
            toggleViews(iconFirst, labelFirst, step1);
        }

        // Hidden only when all three steps are 1. Otherwise the button is shown and re-enabled,
        // undoing the disable from onClick.
        if (openSettingsButton != null) {
            boolean restriction1 = step1 == 1;
            boolean restriction2 = step2Status == 1;
            boolean restriction3 = step3 == 1;
            if (restriction1 && restriction2 && restriction3) {
                openSettingsButton.setVisibility(View.GONE);
            } else {
                openSettingsButton.setVisibility(View.VISIBLE);
                openSettingsButton.setEnabled(true);
            }
        }

        // Column 5 is reported on each refresh outside HIGHT mode.
        final boolean hightProtectMode = RankProtectUtils.getProtectLevel() == Constant.ProtectLevel.HIGHT;
        if (!hightProtectMode) {
            reportPage((byte) 5, (byte) 1);
        }
    }

    private static int resolveState(int state) {
        return DeviceInfo.isPreKitKat() ? 1 : state;
    }

    /**
     * Status 1 shows view1 and hides view2, status 2 does the reverse, and any other value leaves
     * both unchanged.
     */
    private static void toggleViews(View view1, View view2, int status) {
        if (view1 != null && view2 != null) {
            switch (status) {
                case 1:
                    // Complete
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    break;
                case 2:
                    // UnComplete
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requires dialog to be non-null; it is dismissed before the activity finishes.
     */
    static void handleBackKey(InsurancePermissionActivity activity) {
        activity.dialog.dismiss();
        activity.finish();
    }

    /**
     * Clearing the flag makes the next onResume skip the dialog.
     */
    static void onMultiTaskLocked(InsurancePermissionActivity activity) {
        activity.needsRecheck = false;
    }

    static void onProtectGuideReady(InsurancePermissionActivity activity) {
        activity.startPermissionGuide();
    }

    /**
     * True only when auto setup, Vivo high power and EMUI autostart all count as granted.
     */
    public static boolean isAutoSetupOpen() {
        if (isAutoSetupGranted() && isVivoHighPowerGranted() && isEmuiAutostartGranted()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On Vivo OS up to 3, either flag 40 or flag 42 counts; other devices ask RankProtectUtils.
     */
    private static boolean isAutoSetupGranted() {
        if (VivoRomUtils.isVivoOsAtMost3()) {
            return PermissionFlags.getMarked(40, false) ||
                    PermissionFlags.getMarked(42, false);
        } else {
            return RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP);
        }
    }

    /**
     * Flag 31 decides only when isVivoOsAtMost3 holds and isVivoOs10To20 does not; every other
     * case counts as granted.
     */
    private static boolean isVivoHighPowerGranted() {
        if (!VivoRomUtils.isVivoOsAtMost3() || VivoRomUtils.isVivoOs10To20()) {
            return true;
        }

        return PermissionFlags.getMarked(31, false);
    }

    static boolean isEmuiAutostartGranted() {
        // Always granted where isEmui4Or5 is false; otherwise the stored key decides, defaulting
        // to not granted.
        return !EmuiHelper.isEmui4Or5() ||
                SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the first-enter key here makes reportPage send 2 during the first visit and 1
        // on later ones.
        boolean isFirstEnter = SettingsManager.getInstance().getBoolean("flat_first_enter_insurance_permission_page", true);
        if (isFirstEnter) {
            SettingsManager.getInstance().putBoolean("flat_first_enter_insurance_permission_page", false);
        }

        if (receiverRegistered) {
            try {
                unregisterReceiver(receiver);
                receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entries are added in this order: EMUI autostart, auto setup and Vivo high power (off EMUI 5
     * only), then notification access, usage stats, the EMUI 5.x entry and, on EMUI 5, EMUI
     * autostart last. For example, off EMUI 5 with only auto setup missing and showUnlockedEntry
     * true, the result is [AUTO_SETUP] and needsRecheck becomes true.
     */
    final List buildMissingPermissions(boolean showUnlockedEntry) {
        List list = new ArrayList();
        boolean isAutoSetupOpen = isAutoSetupOpen();

        // Equivalent to any of the three checks failing, since isEmuiAutostartGranted is already
        // part of isAutoSetupOpen.
        if (!isAutoSetupOpen || !isEmuiAutostartGranted()) {
            if (!EmuiHelper.isEmui5()) {
                if (showUnlockedEntry) {
                    needsRecheck = true;
                }
                // needsRecheck is set on isVivoOs20To3 devices even when showUnlockedEntry is
                // false.
                if (VivoRomUtils.isVivoOs20To3()) {
                    needsRecheck = true;
                }

                if (!isEmuiAutostartGranted()) {
                    list.add(Constant.Permission.EMUI_MULT_PERMISSION);
                }
                if (!isAutoSetupGranted()) {
                    list.add(Constant.Permission.AUTO_SETUP);
                }
                if (!isVivoHighPowerGranted()) {
                    list.add(Constant.Permission.VIVO_HIGH_POWER);
                }
            }
        }

        if (!RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)) {
            list.add(Constant.Permission.NOTIFICATION_READ);
        }
        if (!RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS)) {
            list.add(Constant.Permission.USAGE_STATS);
        }

        // Starts true, so the EMUI 5.x entry is added only on EMUI 5 while its stored key is unset
        // or false.
        boolean mShowEmui5xGuide = true;
        if (EmuiHelper.isEmui5()) {
            mShowEmui5xGuide = SettingsManager.getInstance().
                    getBoolean("permission_entered_mult_rerm_page_emui5x", false);
        }
        if (!mShowEmui5xGuide) {
            list.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
        }

        // Clears needsRecheck, replacing any value left from an earlier call.
        if (EmuiHelper.isEmui5() && !isEmuiAutostartGranted()) {
            list.add(Constant.Permission.EMUI_MULT_PERMISSION);
            needsRecheck = false;
        }
        return list;
    }

    /**
     * The report carries a fixed 5, the given column and sub-value, and "V7" when accessibility
     * guidance is available or "V8" otherwise. It also carries 2 on the first visit or 1
     * afterwards, and 1 in HIGHT mode or 0 otherwise.
     */
    final void reportPage(byte mainCol, byte sub) {
        boolean showUnlockedEntry = ProtectGuideDispatcher.canGuideWithAccessibility(getBaseContext());
        String subDelmiter = showUnlockedEntry ? "V7" : "V8";

        final int isFirstEnter = SettingsManager.getInstance().getBoolean("flat_first_enter_insurance_permission_page", true) ?
                2 :
                1;
        int hightProtectMode = RankProtectUtils.getProtectLevel() == Constant.ProtectLevel.HIGHT ?
                1 :
                0;

        MenuPermissionReport report = new MenuPermissionReport((byte) 5,
                mainCol, sub, subDelmiter, (byte) isFirstEnter, (byte) hightProtectMode);
        report.report();
    }

    final void startPermissionGuide() {
        // When the auxiliary guide is needed, the tutorial requires the reorder-tasks permission,
        // with the accessibility dialog as the fallback. Otherwise the dispatcher receives the
        // missing list built with false, so only the Vivo check there can set needsRecheck.
        if (GuideHelper.needsOppoAuxiliaryGuide()) {
            if (GuideHelper.hasReorderTasksPermission(this)) {
                GuideHelper.startNotifyTutorial(this, new InsuranceGuideCallback(this));
            } else {
                AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(this,
                        new InsuranceAccessibilityCallback(this));
                guideDialog.useDefaultTitle();
                guideDialog.show();
            }
        } else {
            ProtectGuideDispatcher.startGuide(getBaseContext(), buildMissingPermissions(false));
        }
    }
}
