/*
 * Permission-protection screen: it shows how well the app is protected, which of several system
 * permissions are still missing, and sends the user off to grant them. onCreate picks landing mode
 * or normal mode from the launch intent, binds the views and, in landing mode only, builds the
 * animators and starts the scan view. Its onScanEnd callback then chains the result, fade, panel,
 * button and reveal animations through listeners and the handler. Each onResume re-reads
 * permission state through refreshStatusViews and reports it. Clicks are delayed through one
 * shared runnable, and onDestroy cancels every animator and pending message. Several static
 * helpers are kept free of instance state so another page can reuse them.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.cloud.CloudConfig;
import com.cms.plugin.permissions.common.KsBaseActivity;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.navigation.PageNavigator;
import com.cms.plugin.permissions.report.FirstPageReport;
import com.cms.plugin.permissions.report.MenuPermissionReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.OverlayChecker;
import com.common.rom.VivoUtils;
import com.common.utils.ScreenUtil;
import com.common.utils.HtmlUtil;
import com.common.utils.DeviceInfo;
import com.common.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 保护权限授权页面
 */
public class RankProtectActivity extends KsBaseActivity implements View.OnClickListener, ScanCallback {

    /**
     * Intent extra key for the entry point; onCreate uses FROM_DRAWER when the extra is missing,
     * and only FROM_LANDING_PAGE turns on landing mode.
     */
    public static final String FROM_TAG = "RankProtectActivityFrom";
    public static final int FROM_LANDING_PAGE = 0; // 从登陆页进入
    public static final int FROM_FRONT_TIPS = 1; // 从前台气泡进入
    public static final int FROM_DRAWER = 2; // 从抽屉进入
    public static final int FROM_RESULT_PAGE = 3; // 从防护成功页进入

    /**
     * Display modes kept in landingMode; MODE_LANDING_PAGE is used only when the page was opened
     * with FROM_LANDING_PAGE.
     */
    public static final int MODE_OTHER = 0;
    public static final int MODE_LANDING_PAGE = 1;

    /**
     * Status trio for the auto-start row; in landing mode it is always drawn as not granted.
     */
    View firstPanelView;
    private TextView statusTitleView;
    private ImageView statusIconView;
    private TextView statusDescView;
    /**
     * This trio shows usage-stats access and is bound to the views whose ids end in 3.
     */
    View secondPanelView;
    private TextView statusTitleView2;
    private ImageView statusIconView2;
    private TextView statusDescView2;
    /**
     * This trio shows notification-read access and is bound to the views whose ids end in 2.
     */
    View thirdPanelView;
    private TextView statusTitleView3;
    private ImageView statusIconView3;
    private TextView statusDescView3;

    private TextView levelTextView;
    TextView subtitleView;
    private TextView resultTextView;
    TextView actionButton;

    private View scanOverlayView;
    private RankProtectScanView scanView;
    private RelativeLayout rootLayout; // 根控件

    /**
     * Target of the fade-out and circular-reveal animations; onDestroy sets it to null, so both
     * become no-ops after destroy.
     */
    View animatedView;
    private ObjectAnimator scanResultAnimator;
    private ImageView enabledIconView;

    /**
     * Trio for the overlay (system alert window) permission; its state counts toward hiding the
     * action button.
     */
    private View protectPanelView;
    private TextView protectTitleView;
    private ImageView protectIconView;
    private TextView protectDescView;

    /**
     * Trio for the background-activity permission; its parent panel shows only when the cloud
     * switch and the ROM check both allow it.
     */
    private TextView accessTitleView; // 后台弹出界面
    private ImageView accessIconView;
    private TextView accessDescView;

    private View scanResultIcon;
    private TextView bottomTextView;
    /**
     * Used as both section and key of the cloud integer that switches the background panel on; any
     * value other than 1 hides it.
     */
    public static final String CLOUD_SECTION_VISIBLE = "cms_background_popup_guide";
    AlphaAnimation fadeOutAnimation;
    ObjectAnimator firstPanelAnimator;
    ObjectAnimator secondPanelAnimator;
    ObjectAnimator thirdPanelAnimator;
    ObjectAnimator buttonSlideAnimator;
    ObjectAnimator statusFadeAnimator;

    /**
     * Built lazily on the first onResume that needs it and then reused; onDestroy dismisses it and
     * clears it only if it is still showing.
     */
    NoticeDialogApi guideDialog;
    /**
     * Set through collectMissingPermissions(true) when the permission guide starts, and consumed
     * once by the next onResume, which may then show the dialog.
     */
    boolean recheckPending = false;
    int landingMode = MODE_OTHER;

    /**
     * Carries the panel messages from startPanelAnimations and the delayed click runnable;
     * onDestroy clears both.
     */
    ActivityHandler handler = new ActivityHandler(this, (byte) 0);
    int entryFrom;
    private IntentFilter receiverFilter;
    private PermissionLockReceiver permissionReceiver;
    private StepRunnable clickTask;
    /**
     * Tracks registration so unregisterPermissionReceiver, called from both onStop and onDestroy,
     * unregisters at most once.
     */
    private boolean receiverRegistered = false;

    /**
     * Order matters: landingMode must be set before setContentView and pickBackgroundDrawable, and
     * the scan view is bound only in landing mode before startScan runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later the content is laid out under a transparent status bar, so views
        // near the top need the status-bar inset added below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        // Stores the time of each visit to this page.
        SettingsManager.getInstance().putLong("last_time_enter_rank_protect", System.currentTimeMillis());

        entryFrom = getIntent().getIntExtra(FROM_TAG, FROM_DRAWER);

        if (entryFrom == FROM_LANDING_PAGE) {
            landingMode = MODE_LANDING_PAGE;
        }
        setContentView(R.layout.rank_protect_activity);
        // The highlight description is given its built-in HTML text first; applyConfigText below
        // can replace it with cloud text.
        TextView description = (TextView) findViewById(R.id.rank_protect_highlight_description);
        description.setText(Html.fromHtml(getString(R.string.elp_rank_protect_title)));
        levelTextView = (TextView) findViewById(R.id.rank_protect_level_text);
        resultTextView = (TextView) findViewById(R.id.rank_protect_result_view);
        subtitleView = (TextView) findViewById(R.id.rank_protect_subtitile_view);
        rootLayout = (RelativeLayout) findViewById(R.id.rank_protect_root_layout);
        rootLayout.setBackgroundResource(pickBackgroundDrawable());
        firstPanelView = findViewById(R.id.rank_protect_panel_state_first);
        secondPanelView = findViewById(R.id.rank_protect_panel_state_second);
        thirdPanelView = findViewById(R.id.rank_protect_panel_state_third);

        statusTitleView = (TextView) findViewById(R.id.rank_protect_statue_title);
        statusTitleView3 = (TextView) findViewById(R.id.rank_protect_statue_title2);
        statusTitleView2 = (TextView) findViewById(R.id.rank_protect_statue_title3);
        actionButton = (TextView) findViewById(R.id.rank_protect_action_button);
        statusIconView = (ImageView) findViewById(R.id.rank_protect_status_icon);
        statusIconView3 = (ImageView) findViewById(R.id.rank_protect_status_icon2);
        statusIconView2 = (ImageView) findViewById(R.id.rank_protect_status_icon3);
        statusDescView = (TextView) findViewById(R.id.rank_protect_status_desc);
        statusDescView3 = (TextView) findViewById(R.id.rank_protect_status_desc2);
        statusDescView2 = (TextView) findViewById(R.id.rank_protect_status_desc3);
        animatedView = findViewById(R.id.animated_view);

        enabledIconView = (ImageView) findViewById(R.id.scan_done_icon);
        bottomTextView = (TextView) findViewById(R.id.rank_protect_bottom_message);

        // Pushes the message view down by the status-bar height because the layout now extends
        // under the bar; a height of 0 leaves the margin as it is.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        if (bottomTextView != null && statusBarHeight > 0) {
            ((RelativeLayout.LayoutParams) bottomTextView.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        }

        protectPanelView = findViewById(R.id.rank_protect_panel_state_done);
        protectTitleView = (TextView) findViewById(R.id.rank_protect_statue_title4);
        protectIconView = (ImageView) findViewById(R.id.rank_protect_status_icon4);
        protectDescView = (TextView) findViewById(R.id.rank_protect_status_desc4);

        findViewById(R.id.rank_protect_panel_state_background);
        accessTitleView = (TextView) findViewById(R.id.rank_protect_statue_title5);
        accessIconView = (ImageView) findViewById(R.id.rank_protect_status_icon5);
        accessDescView = (TextView) findViewById(R.id.rank_protect_status_desc5);

        // Landing mode hides the permission panels and disables the action button while the scan
        // runs; the panels appear later through the animation chain.
        if (isLandingPage()) {
            scanView = (RankProtectScanView) findViewById(R.id.rank_protect_scan_layout);
            scanView.setRankProtectScanListener(this);
            scanOverlayView = findViewById(R.id.rank_protect_start_scan_layout);
            scanResultIcon = findViewById(R.id.rank_protect_scan_animated_result_layout);
            bottomTextView.setVisibility(View.INVISIBLE);
            scanView.setVisibility(View.VISIBLE);
            actionButton.setEnabled(false);
        } else {
            // Normal mode shows all panels and the level text at once, with no scan.
            enabledIconView.setVisibility(View.INVISIBLE);
            firstPanelView.setVisibility(View.VISIBLE);
            secondPanelView.setVisibility(View.VISIBLE);
            thirdPanelView.setVisibility(View.VISIBLE);

            levelTextView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            resultTextView.setVisibility(View.INVISIBLE);

            protectPanelView.setVisibility(View.VISIBLE);
        }
        // All eight views share one click handler that tells them apart by view id inside the
        // delayed runnable.
        enabledIconView.setOnClickListener(this);
        bottomTextView.setOnClickListener(this);
        statusTitleView.setOnClickListener(this);
        statusTitleView3.setOnClickListener(this);
        statusTitleView2.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        protectTitleView.setOnClickListener(this);
        accessTitleView.setOnClickListener(this);

        // Each call replaces a label with cloud-configured HTML only when the config value is
        // non-empty, so missing config keeps the layout text.
        applyConfigText(R.id.rank_protect_highlight_title, "auto_title");
        applyConfigText(R.id.rank_protect_highlight_description, "auto_content");
        applyConfigText(R.id.rank_protect_notify_title, "notify_title");
        applyConfigText(R.id.rank_protect_notify_desc, "notify_content");
        applyConfigText(R.id.rank_protect_statue_title7, "app_use_title");
        applyConfigText(R.id.rank_protect_status_desc7, "app_use_content");
        applyConfigText(R.id.rank_protect_statue_title8, "window_title");
        applyConfigText(R.id.rank_protect_status_desc8, "window_content");
        applyConfigText(R.id.rank_protect_statue_title6, "background_title");
        applyConfigText(R.id.rank_protect_status_desc6, "background_content");

        if (CloudConfig.getInt(CLOUD_SECTION_VISIBLE, CLOUD_SECTION_VISIBLE, 0) == 1) {
            findViewById(R.id.rank_protect_panel_state_background).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rank_protect_panel_state_background).setVisibility(View.GONE);
        }

        // This runs after the cloud check, so a failed ROM check hides the background panel even
        // when the cloud value is 1.
        if (!VivoUtils.isVivoOs3Plus()) {
            findViewById(R.id.rank_protect_panel_state_background).setVisibility(View.GONE);
        }

        if (isLandingPage()) {
            // On the first landing visit ever, the flag is stored and
            // RankProtectManager.onDestroy() is called once.
            if (!SettingsManager.getInstance().getBoolean("flag_enter_rank_protect_landing_page", false)) {
                SettingsManager.getInstance().putBoolean("flag_enter_rank_protect_landing_page", true);
                RankProtectManager.onDestroy();
            }

            // The four slide animators move their views from one display width left of their place
            // back to 0 over 500 ms; the null checks build each animator once.
            if (firstPanelAnimator == null) {
                firstPanelAnimator = ObjectAnimator.ofFloat(firstPanelView, "translationX", -getWindowManager()
                        .getDefaultDisplay().getWidth(), 0);
                firstPanelAnimator.setDuration(500);
            }
            if (secondPanelAnimator == null) {
                secondPanelAnimator = ObjectAnimator.ofFloat(secondPanelView, "translationX", -getWindowManager()
                        .getDefaultDisplay().getWidth(), 0);
                secondPanelAnimator.setDuration(500);
            }
            if (thirdPanelAnimator == null) {
                thirdPanelAnimator = ObjectAnimator.ofFloat(thirdPanelView, "translationX", -getWindowManager()
                        .getDefaultDisplay().getWidth(), 0);
                thirdPanelAnimator.setDuration(500);
            }
            if (buttonSlideAnimator == null) {
                buttonSlideAnimator = ObjectAnimator.ofFloat(actionButton, "translationX", -getWindowManager()
                        .getDefaultDisplay().getWidth(), 0);
                buttonSlideAnimator.setDuration(500);
            }
            // The scan-result icon rises from 300 dp below its place to 0; onScanEnd starts it.
            if (scanResultAnimator == null) {
                scanResultAnimator = ObjectAnimator.ofFloat(scanResultIcon, "translationY",
                        ScreenUtil.dpToPx(300.0f), 0);
                scanResultAnimator.setDuration(500);
            }
            if (statusFadeAnimator == null) {
                statusFadeAnimator = ObjectAnimator.ofFloat(subtitleView, "alpha", 0, 1);
                statusFadeAnimator.setDuration(500);
            }
            // Alpha goes from 1 to 0 in 100 ms, and fillAfter keeps the view transparent after the
            // animation ends instead of snapping back.
            if (fadeOutAnimation == null) {
                fadeOutAnimation = new AlphaAnimation(1, 0);
                fadeOutAnimation.setDuration(100);
                fadeOutAnimation.setFillAfter(true);
            }
            // The scan starts last, after every animator exists, because the scan callbacks start
            // those animators.
            scanView.startScan();
        }

        if (!SettingsManager.getInstance().getBoolean("flag_enter_rank_protect_page", false)) {
            SettingsManager.getInstance().putBoolean("flag_enter_rank_protect_page", true);
        }

        // Reports action 1 (page opened), but only in landing mode.
        reportAction((byte) 1);
        // The receiver listens for the two guide-lock actions; a failed registration is only
        // logged and leaves receiverRegistered false, so no unregister is tried later.
        receiverFilter = new IntentFilter("action_permission_guide_mult_task_lock");
        receiverFilter.addAction("action_permission_guide_mult_perm_page_lock");
        permissionReceiver = new PermissionLockReceiver(this, (byte) 0);

        if (!receiverRegistered) {
            try {
                registerReceiver(permissionReceiver, receiverFilter);
                receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从配置中获取文案
     * 
     * @param which
     *            控件ID
     * @param field
     *            配置字段名称
     */
    private void applyConfigText(int which, String field) {
        // Reads the field from the permission display-content section; the default "" counts as
        // missing.
        String message = CloudConfig.getString("cms_cn_ permission_display_content", field, "");
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(which)).setText(HtmlUtil.fromHtml(message));
        }
    }

    /** 注销广播监听器 */
    void unregisterPermissionReceiver() {
        // The flag is cleared only after a successful unregister, so a failure leaves it true and
        // a later call tries again.
        if (receiverRegistered) {
            try {
                unregisterReceiver(permissionReceiver);
                receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the first-visit flag on the first stop; until then reportEvent sends
        // initialEntered 2, and afterwards it sends 1.
        if (SettingsManager.getInstance().getBoolean("flat_first_enter_rank_protect_page", true)) {
            SettingsManager.getInstance().putBoolean("flat_first_enter_rank_protect_page", false);
        }

        // Unregisters early when the page is closing; onDestroy repeats the call, and the flag
        // makes that second call do nothing.
        if (isFinishing()) {
            unregisterPermissionReceiver();
        }
    }

    /**
     * 获取背景图
     */
    private int pickBackgroundDrawable() {
        // Low is the default; HIGHT gives high, and MID gives middle only outside landing mode, so
        // a MID level on the landing page keeps the low image.
        int droidResId = R.drawable.rank_protect_bg_low;
        Constant.ProtectLevel level = RankProtectUtils.getProtectLevel();
        if (level == Constant.ProtectLevel.HIGHT) {
            droidResId = R.drawable.rank_protect_bg_high;
        } else if (level == Constant.ProtectLevel.MID && !isLandingPage()) {
            droidResId = R.drawable.rank_protect_bg_middle;
        }
        return droidResId;
    }

    /**
     * Runs on every return to the page, including the return from a system settings screen opened
     * by the guide, so states and reports reflect the latest grants.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Clears the flag before anything else, so the dialog is offered once per guide launch
        // rather than on every resume.
        if (recheckPending) {
            recheckPending = false;
            if (needsHighPowerDialog(this)) {
                // The dialog and its listeners are built once and reused on later resumes.
                if (guideDialog == null) {
                    guideDialog = createHighPowerDialog(this, new GuideNegativeListener(this),
                            new PermissionGuideClickListener(this));
                    guideDialog.setOnKeyListener(new BackKeyListener(this));
                }
                guideDialog.show();
                reportEvent((byte) 4, (byte) 1);
            }
        }

        refreshStatusViews();

        // Counts the three core permissions that are missing and reports each; for example,
        // missing notification-read and usage-stats gives a count of 2, events 2 and 3, then event
        // 5.
        int worstCount = 0;
        if (!RankProtectUtils.isAutoStartGranted()) {
            reportEvent((byte) 1, (byte) 1);
            worstCount += 1;
        }
        if (!RankProtectUtils.isGranted(Constant.Permission.NOTIFICATION_READ)) {
            reportEvent((byte) 2, (byte) 1);
            worstCount += 1;
        }
        if (!RankProtectUtils.isGranted(Constant.Permission.USAGE_STATS)) {
            reportEvent((byte) 3, (byte) 1);
            worstCount += 1;
        }

        if (worstCount > 0) {
            reportEvent((byte) 5, (byte) 1);
        }
    }

    /**
     * 高耗电引导对话框(type 13)，RankProtectPage 共用
     */
    static NoticeDialogApi createHighPowerDialog(Context context, View.OnClickListener negative,
            View.OnClickListener positive) {
        // Dialog type 13 with type style 4; the negative listener goes to setOnClickListener and
        // the positive one to the action button.
        NoticeDialogApi guideDialog = new DialogWrapper(context, 13);
        guideDialog.setTitleText(Html.fromHtml(context.getString(R.string.rank_protect_high_power_help_title)));
        // Message choice: content3 by default, content4 when the secondary-help ROM check passes,
        // otherwise content when the primary check passes.
        Spanned content = Html.fromHtml(context.getString(R.string.rank_protect_high_power_help_content3));
        if (VivoRomUtils.useSecondaryHighPowerHelp(context)) {
            content = Html.fromHtml(context.getString(R.string.rank_protect_high_power_help_content4));
        } else if (VivoRomUtils.usePrimaryHighPowerHelp(context)) {
            content = Html.fromHtml(context.getString(R.string.rank_protect_high_power_help_content));
        }
        guideDialog.setMessage(content);
        guideDialog.setActionText(Html
                .fromHtml(context.getString(R.string.rank_protect_high_power_help_positive_button)));
        guideDialog.setTypeStyle(4);
        guideDialog.setSubtitleText(Html
                .fromHtml(context.getString(R.string.rank_protect_high_power_help_negative_button)));
        guideDialog.setOnClickListener(negative);
        guideDialog.setActionClickListener(positive);
        // On this ROM version the message, action text and subtitle set above are all replaced
        // with the version-specific strings.
        if (EmuiHelper.isEmui50()) {
            guideDialog.setMessage(Html
                    .fromHtml(context.getString(R.string.rank_protect_high_power_help_title5)));
            guideDialog.setActionText(Html.fromHtml(context.getString(R.string.rank_protect_high_power_help_positive_button3)));
            guideDialog.setSubtitleText(Html
                    .fromHtml(context.getString(R.string.rank_protect_high_power_help_negative_button3)));
        }
        return guideDialog;
    }

    /**
     * 已确认高耗电权限时不再弹出引导对话框
     */
    static boolean needsHighPowerDialog(Context context) {
        // Returns false only when one of the three ROM checks passes and the feature tracker
        // already records the high-power grant; every other case returns true.
        return !((MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()
                || VivoRomUtils.isIqooSecureVersion2x(context))
                && FeatureTracker.getInstance().isHighPowerGranted());
    }

    private boolean isLandingPage() {
        return landingMode == MODE_LANDING_PAGE;
    }

    /**
     * 刷新各个基本权限的状态，以及页面显示的模式
     */
    final void refreshStatusViews() {
        // Level text and background are updated only when all five views exist; the
        // permission-state part below runs in either case.
        if (levelTextView != null && subtitleView != null && rootLayout != null && enabledIconView != null
                && bottomTextView != null) {
            Context context = PermissionsApplication.getAppContext();
            Constant.ProtectLevel level = RankProtectUtils.getProtectLevel();

            // LOW and MID use the same formatted percent text with its first three characters
            // enlarged to 25 pt, so the formatted string must be at least three characters long or
            // setSpan throws; only the subtitle string differs.
            if (level == Constant.ProtectLevel.LOW) {
                Spannable word = new SpannableString(String.format(getString(R.string.rp_string_level_suffix),
                        RankProtectUtils.getProtectPercent(context)));
                word.setSpan(new AbsoluteSizeSpan(ScreenUtil.ptToPx(25.0f)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                levelTextView.setText(word);
                subtitleView.setText(getString(R.string.rp_level_low));
            } else if (level == Constant.ProtectLevel.MID) {
                Spannable word = new SpannableString(String.format(getString(R.string.rp_string_level_suffix),
                        RankProtectUtils.getProtectPercent(context)));
                word.setSpan(new AbsoluteSizeSpan(ScreenUtil.ptToPx(25.0f)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                levelTextView.setText(word);
                subtitleView.setText(getString(R.string.rp_level_middle));
            } else {
                // High level shows a fixed string and hides the subtitle; nothing here makes the
                // subtitle visible again, though startStatusFadeAnimation can.
                levelTextView.setText(getString(R.string.rp_level_high));
                subtitleView.setVisibility(View.GONE);
            }

            // Landing mode shows the done icon in place of the bottom message; normal mode does
            // the reverse.
            if (isLandingPage()) {
                enabledIconView.setVisibility(View.VISIBLE);
                bottomTextView.setVisibility(View.GONE);
            } else {
                enabledIconView.setVisibility(View.GONE);
                bottomTextView.setVisibility(View.VISIBLE);
            }

            rootLayout.setBackgroundResource(pickBackgroundDrawable());
        }

        // Whether the accessibility guide is available decides how a missing permission is drawn:
        // as not granted (2) when it is available, as granted (0) when it is not.
        boolean v7Mode = ProtectGuideDispatcher.canGuideWithAccessibility(PermissionsApplication.getAppContext());
        // The overlay row uses RankProtectUtils here, while collectMissingPermissions checks the
        // same grant through OverlayChecker.
        int protectState = permissionStateCode(v7Mode, RankProtectUtils.isAutoStartGranted());
        int notificationState = permissionStateCode(v7Mode,
                RankProtectUtils.isGranted(Constant.Permission.NOTIFICATION_READ));
        int usageStatsState = permissionStateCode(v7Mode,
                RankProtectUtils.isGranted(Constant.Permission.USAGE_STATS));
        int overlayState = permissionStateCode(v7Mode,
                RankProtectUtils.isGranted(Constant.Permission.SYSTEM_ALERT_WINDOW));
        int backgroundState = permissionStateCode(v7Mode, FeatureTracker.getInstance().isOpAllowed(50));

        // Only the notification and usage rows pass through resolveStateCode, so before KitKat
        // those two always count as protected.
        notificationState = resolveStateCode(notificationState);
        usageStatsState = resolveStateCode(usageStatsState);

        // The rows are updated only when all fifteen views exist.
        if (statusIconView3 != null && statusDescView3 != null && statusTitleView3 != null && statusIconView != null
                && statusDescView != null && statusTitleView != null && statusIconView2 != null
                && statusDescView2 != null && statusTitleView2 != null && protectIconView != null
                && protectDescView != null && protectTitleView != null && accessIconView != null
                && accessDescView != null && accessTitleView != null) {
            // 使用情况访问
            showStateViews(statusTitleView2, statusIconView2, statusDescView2, usageStatsState);

            // 通知读取
            showStateViews(statusTitleView3, statusIconView3, statusDescView3, notificationState);

            // 系统弹窗状态
            showStateViews(protectTitleView, protectIconView, protectDescView, overlayState);

            // 后台弹出界面
            showStateViews(accessTitleView, accessIconView, accessDescView, backgroundState);

            // In landing mode the auto-start row is always shown as not granted, whatever
            // protectState says.
            if (isLandingPage()) {
                showStateViews(statusTitleView, statusIconView, statusDescView, STATE_NOT_GRANTED);
            } else {
                showStateViews(statusTitleView, statusIconView, statusDescView, protectState);
            }
        }

        if (actionButton != null) {
            // The button hides only when the notification, usage and overlay rows are all 1; for
            // example, with all three at 1 on a device passing the ROM check but with
            // backgroundState 2, it stays visible.
            if (notificationState == STATE_PROTECTION && usageStatsState == STATE_PROTECTION
                    && overlayState == STATE_PROTECTION) {
                actionButton.setVisibility(View.GONE);
                if (VivoUtils.isVivoOs3Plus()) {
                    if (backgroundState != STATE_PROTECTION) {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns STATE_PROTECTION on devices before KitKat and the given state otherwise.
     */
    static int resolveStateCode(int state) {
        if (DeviceInfo.isPreKitKat()) {
            return STATE_PROTECTION;
        }
        return state;
    }

    /**
     * Worked values: sys true gives 1; sys false with v7Mode true gives 2; both false give 0.
     */
    static int permissionStateCode(boolean v7Mode, boolean sys) {
        return sys ? STATE_PROTECTION : (v7Mode ? STATE_NOT_GRANTED : STATE_GRANTED);
    }

    /**
     * Row state codes read by showStateViews: 0 shows the title (description on the landing page),
     * 1 the icon, 2 the description.
     */
    static final int STATE_GRANTED = 0;
    static final int STATE_PROTECTION = 1;
    static final int STATE_NOT_GRANTED = 2;

    /**
     * 根据权限状态改变状态图标
     */
    private void showStateViews(View title, View icon, View desc, int what) {
        // Passes the current landing mode so the static overload can be shared without instance
        // state.
        showStateViews(title, icon, desc, what, isLandingPage());
    }

    /**
     * Shared with RankProtectPage.
     */
    static void showStateViews(View title, View icon, View desc, int what, boolean landing) {
        // Any null view skips the update, and a state code other than 0, 1 or 2 leaves visibility
        // unchanged.
        if (title != null && icon != null && desc != null) {
            switch (what) {
            // State 0 shows only the description on the landing page and only the title elsewhere,
            // so a tap lands on the clickable title only outside landing mode.
            case STATE_GRANTED:
                if (landing) {
                    title.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    desc.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.GONE);
                    desc.setVisibility(View.GONE);
                }
                break;
            // Protected: only the granted icon is shown.
            case STATE_PROTECTION:
                icon.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                desc.setVisibility(View.GONE);
                break;
            // Not granted: only the description is shown.
            case STATE_NOT_GRANTED:
                desc.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Taps are debounced: each tap stores its view id in the single shared runnable and restarts a
     * 300 ms delay, so a burst of taps runs once, for the last view tapped.
     */
    @Override
    public void onClick(View v) {
        if (clickTask == null) {
            clickTask = new StepRunnable(this, (byte) 0);
        }
        clickTask.setStep(v.getId());
        handler.removeCallbacks(clickTask);
        handler.postDelayed(clickTask, 300);
    }

    /**
     * 获取未授予权限列表
     */
    final List<Constant.Permission> collectMissingPermissions(boolean markRecheck) {
        // A one-element array carries recheckPending into the static overload and back, because
        // Java cannot pass the boolean field by reference.
        boolean[] recheck = {recheckPending};
        List<Constant.Permission> list = collectMissingPermissions(getApplicationContext(), markRecheck, recheck);
        recheckPending = recheck[0];
        return list;
    }

    /**
     * markRecheck false (accessibility paths) leaves recheck[0] unset; RankProtectPage shares this list.
     */
    static List<Constant.Permission> collectMissingPermissions(Context context, boolean markRecheck, boolean[] recheck) {
        // List order is the order the guide receives: auto-start related items, notification read,
        // usage stats, the ROM-specific items, overlay, then background activity; an empty list
        // means nothing is missing.
        List<Constant.Permission> list = new ArrayList<Constant.Permission>();
        // The three auto-start related items are added only when auto-start or the
        // multi-permission item is missing, and only when the ROM version check on the next line
        // fails.
        if (!RankProtectUtils.isAutoStartGranted() || !RankProtectUtils.isEmuiMultPermissionGranted()) {
            if (!EmuiHelper.isEmui5()) {
                // Requests a recheck on resume only for guide launches and only on the ROM range
                // the check covers.
                if (markRecheck && VivoRomUtils.isVivoOs20To3()) {
                    recheck[0] = true;
                }
                if (!RankProtectUtils.isEmuiMultPermissionGranted()) {
                    list.add(Constant.Permission.EMUI_MULT_PERMISSION);
                }
                if (!RankProtectUtils.isAutoSetupGranted()) {
                    list.add(Constant.Permission.AUTO_SETUP);
                }
                if (!RankProtectUtils.isVivoHighPowerGranted()) {
                    list.add(Constant.Permission.VIVO_HIGH_POWER);
                }
            }
        }
        if (!RankProtectUtils.isGranted(Constant.Permission.NOTIFICATION_READ)) {
            list.add(Constant.Permission.NOTIFICATION_READ);
        }
        if (!RankProtectUtils.isGranted(Constant.Permission.USAGE_STATS)) {
            list.add(Constant.Permission.USAGE_STATS);
        }

        // On this ROM version the multi-permission item is added here instead of in the block
        // above, and any missing item clears the recheck request so no dialog follows.
        if (EmuiHelper.isEmui5()) {
            if (!RankProtectUtils.isEmui5xMultPermissionGranted()) {
                list.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
                recheck[0] = false;
            }

            if (!RankProtectUtils.isEmuiMultPermissionGranted()) {
                list.add(Constant.Permission.EMUI_MULT_PERMISSION);
                recheck[0] = false;
            }
        }

        if (!OverlayChecker.hasOverlayPermission(context)) {
            list.add(Constant.Permission.SYSTEM_ALERT_WINDOW);
        }

        // Operation 50 is read from the feature tracker; the background row in refreshStatusViews
        // uses the same check.
        if (!FeatureTracker.getInstance().isOpAllowed(50)) {
            list.add(Constant.Permission.BACKGROUND_ACTIVITY);
        }
        return list;
    }

    /** 引导用户开启未授予的权限 */
    void requestMissingPermissions() {
        // The accessibility paths collect with false, so recheckPending is not set for them.
        if (GuideHelper.needsOppoAuxiliaryGuide()) {
            // The tutorial runs directly when the reorder-tasks permission is present; otherwise a
            // dialog asks for accessibility first and its callback continues from there.
            if (GuideHelper.hasReorderTasksPermission(this)) {
                GuideHelper.startNotifyTutorial(this, new GuideDismissListener(this));
            } else {
                AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(this,
                        new AccessibilityCallback(this));
                dialog.useDefaultTitle();
                dialog.show();
            }
        } else {
            // Passing true lets collectMissingPermissions set recheckPending, so the next onResume
            // can offer the high-power dialog.
            ProtectGuideDispatcher.startGuide(getBaseContext(), collectMissingPermissions(true));
        }
    }

    @Override
    public void onBackPressed() {
        // While the dialog is up, Back closes it, clears the high-power entered flag and refreshes
        // the rows; the page itself stays open.
        if (guideDialog != null && guideDialog.isShowing()) {
            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
            refreshStatusViews();
            guideDialog.dismiss();
            guideDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /** 重置高耗电相关的已进入标记并刷新页面 */
    void resetHighPowerState() {
        // Clears the confirmation and the entered markers so the next check treats high power as
        // not yet handled; the markers cleared depend on the ROM check.
        RankProtectUtils.setHighPowerConfirmed(false);
        if (VivoRomUtils.isFuntouchOs()) {
            PermissionFlags.setMarked(22, false);
            PermissionFlags.setMarked(40, false);
            PermissionFlags.setMarked(42, false);
            PermissionFlags.setMarked(31, false);
        } else {
            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
            SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", false);
        }
        // Refreshes before closing the dialog so the rows already show the reset state.
        refreshStatusViews();
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // For landing entries Back reports action 3 and leaves through exitPage; returning true
        // without calling super stops the default back handling, so onBackPressed does not run for
        // this key.
        if (entryFrom == FROM_LANDING_PAGE && keyCode == KeyEvent.KEYCODE_BACK) {
            reportAction((byte) 3);
            exitPage();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /** 退出保护页面 */
    final void exitPage() {
        // The host is brought back first; the finish guard avoids finishing twice, and the zero
        // transition removes the exit animation.
        PageNavigator.backToHost(this);
        if (!isFinishing()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 上报页面事件
     */
    void reportEvent(byte permission, byte resultCode) {
        // Page events are reported only outside landing mode, which reports through reportAction
        // instead.
        if (!isLandingPage()) {
            reportEvent(getBaseContext(), entryFrom, permission, resultCode);
        }
    }

    /**
     * Shared with RankProtectPage.
     */
    static void reportEvent(Context context, int entryFrom, byte permission, byte resultCode) {
        int from = 0;
        String installFrom;
        int initialEntered;
        int highPower = 0;

        // Maps the entry point to the report code: landing 3, drawer 1, front tips 2, result page
        // 4, and 0 for any other value.
        if (entryFrom == FROM_LANDING_PAGE) {
            from = 3;
        } else if (entryFrom == FROM_DRAWER) {
            from = 1;
        } else if (entryFrom == FROM_FRONT_TIPS) {
            from = 2;
        } else if (entryFrom == FROM_RESULT_PAGE) {
            from = 4;
        }

        // installFrom is "V7" when the accessibility guide is available and "V8" otherwise.
        if (ProtectGuideDispatcher.canGuideWithAccessibility(context)) {
            installFrom = "V7";
        } else {
            installFrom = "V8";
        }

        // initialEntered is 2 until the first onStop clears the flag, and 1 after that.
        if (SettingsManager.getInstance().getBoolean("flat_first_enter_rank_protect_page", true)) {
            initialEntered = 2;
        } else {
            initialEntered = 1;
        }

        // highPower is 1 only at the HIGHT protection level.
        if (RankProtectUtils.getProtectLevel() == Constant.ProtectLevel.HIGHT) {
            highPower = 1;
        }

        new MenuPermissionReport((byte) from, permission, resultCode, installFrom, (byte) initialEntered,
                (byte) highPower).report();
    }

    /**
     * Called by the scan view when scanning begins; the button becomes invisible but keeps its
     * layout space.
     */
    @Override
    public void onScanStart() {
        if (scanOverlayView != null) {
            scanOverlayView.setVisibility(View.VISIBLE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScanEnd() {
        // Runs only in landing mode, where the animator exists. The next steps follow from
        // PhaseOneAnimatorListener once the icon has risen.
        if (scanResultAnimator != null) {
            // Shows the level text and hides the result text before the icon animation starts.
            if (levelTextView != null) {
                levelTextView.setVisibility(View.VISIBLE);
            }
            if (resultTextView != null) {
                resultTextView.setVisibility(View.INVISIBLE);
            }
            // A new listener is added on each call; the animator is not rebuilt, so repeated scan
            // ends add to the same animator.
            scanResultAnimator.addListener(new PhaseOneAnimatorListener(this));
            scanResultAnimator.start();
        }
    }

    /**
     * Fades the subtitle from 0 to 1 over 500 ms and makes it visible; it does nothing once
     * onDestroy has cleared the animator.
     */
    void startStatusFadeAnimation() {
        if (statusFadeAnimator != null) {
            statusFadeAnimator.start();
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 依次触发各面板的入场动画 */
    void startPanelAnimations() {
        // Posts messages 0 to 3 at 0, 200, 400 and 600 ms so the handler can start its steps in a
        // staggered order.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessageDelayed(1, 200);
        handler.sendEmptyMessageDelayed(2, 400);
        handler.sendEmptyMessageDelayed(3, 600);
    }

    /**
     * Plays the 100 ms fade built in onCreate; in normal mode that animation is null.
     */
    void fadeOutAnimatedView() {
        if (animatedView != null) {
            animatedView.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Each panel starter plays its slide-in and makes the panel visible in the same frame, so the
     * panel appears at its off-screen start position; a null animator, as in normal mode or after
     * destroy, does nothing.
     */
    void startSecondPanelAnimation() {
        if (secondPanelAnimator != null) {
            secondPanelAnimator.start();
            if (secondPanelView != null) {
                secondPanelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern for the first panel.
     */
    void startFirstPanelAnimation() {
        if (firstPanelAnimator != null) {
            firstPanelAnimator.start();
            if (firstPanelView != null) {
                firstPanelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern for the third panel.
     */
    void startThirdPanelAnimation() {
        if (thirdPanelAnimator != null) {
            thirdPanelAnimator.start();
            if (thirdPanelView != null) {
                thirdPanelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Slides the action button in from the left and makes it visible, then attaches the listener
     * that handles the slide's end.
     */
    void startButtonSlideAnimation() {
        if (buttonSlideAnimator != null) {
            buttonSlideAnimator.start();
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
            }
            buttonSlideAnimator.addListener(new SdkRestoreListener(this));
        }
    }

    /** 以视图中心为圆心做圆形展开动画 */
    void startRevealAnimation() {
        // The center is in the view's own coordinates, and the radius equals its full width; for a
        // 400 by 300 view that gives center (200, 150) and radius 400.
        if (animatedView != null) {
            int centerX = (animatedView.getRight() - animatedView.getLeft()) / 2;
            int centerY = (animatedView.getBottom() - animatedView.getTop()) / 2;
            int radius = animatedView.getWidth();
            Animator animator;
            // If the reveal cannot be created, the method returns and leaves the view's visibility
            // unchanged.
            try {
                animator = ViewAnimationUtils.createCircularReveal(animatedView, centerX, centerY, 0.0f, radius);
            } catch (IllegalStateException e) {
                return;
            }
            // Runs for 500 ms after a 400 ms delay, decelerating, with the listener handling its
            // end.
            animator.setDuration(500);
            animator.setStartDelay(400);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new RevealAnimatorListener(this));
            animator.start();
            // The view is made visible at once, while the reveal itself starts only after the
            // delay.
            if (animatedView != null) {
                animatedView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports only in landing mode: action 1 when the page opens and action 3 on Back.
     */
    void reportAction(byte action) {
        if (isLandingPage()) { // 仅在登陆页时上报
            new FirstPageReport((byte) 1, action).report();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is cleared only when it is still showing; a dialog that was already dismissed
        // keeps its reference.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
            guideDialog = null;
        }

        // Stops the scan first so it raises no more callbacks, then cancels each animator and sets
        // it to null, which turns the start methods into no-ops.
        if (scanView != null) {
            scanView.stopScan();
        }
        if (firstPanelAnimator != null) {
            firstPanelAnimator.cancel();
            firstPanelAnimator = null;
        }
        if (secondPanelAnimator != null) {
            secondPanelAnimator.cancel();
            secondPanelAnimator = null;
        }
        if (thirdPanelAnimator != null) {
            thirdPanelAnimator.cancel();
            thirdPanelAnimator = null;
        }
        if (buttonSlideAnimator != null) {
            buttonSlideAnimator.cancel();
            buttonSlideAnimator = null;
        }
        if (scanResultAnimator != null) {
            scanResultAnimator.cancel();
            scanResultAnimator = null;
        }
        if (statusFadeAnimator != null) {
            statusFadeAnimator.cancel();
            statusFadeAnimator = null;
        }
        if (animatedView != null) {
            animatedView.clearAnimation();
            animatedView = null;
        }

        // A null token removes every pending StepRunnable and panel message, so none runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        // Unregisters here too in case onStop ran while the page was not finishing; the flag makes
        // a repeat call do nothing.
        unregisterPermissionReceiver();

        // super.onDestroy runs last, after all cleanup above.
        super.onDestroy();
    }
}
