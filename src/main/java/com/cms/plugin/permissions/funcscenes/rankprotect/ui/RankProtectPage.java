package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.cloud.CloudConfig;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.navigation.PageNavigator;
import com.cms.plugin.permissions.report.FirstPageReport;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.VivoUtils;

import java.util.List;

/**
 * 保护权限页面的视图版本(由宿主 Activity 承载，见 RankProtectViewCommand)，逻辑与
 * RankProtectActivity 的登陆页模式共用
 */
public final class RankProtectPage implements View.OnClickListener, ScanCallback {

    private static RankProtectPage instance;

    Activity activity;
    TextView actionTextView;
    NoticeDialogApi dialog;
    boolean pendingDialog = false;

    private View rootView;
    private TextView levelTextView;
    private TextView subtitleView;
    private RankProtectScanView scanView;
    private View animatedView;
    private ObjectAnimator showAnimator;
    private ObjectAnimator buttonAnimator;
    private boolean entryPlayed = false;
    private final ControllerHandler handler = new ControllerHandler(this, (byte) 0);
    private StepRunnable2 clickTask;
    private SingleGuideReceiver receiver;

    private static final int[] CLICK_IDS = {R.id.rank_protect_action_button, R.id.rank_protect_statue_title,
            R.id.rank_protect_statue_title2, R.id.rank_protect_statue_title3, R.id.rank_protect_statue_title4,
            R.id.rank_protect_bottom_message, R.id.scan_done_icon};

    public static RankProtectPage getInstance() {
        if (instance == null) {
            instance = new RankProtectPage();
        }
        return instance;
    }

    /**
     * 关闭页面且不上报时清除待弹出的高耗电对话框
     */
    static void resetState() {
        if (instance != null) {
            instance.pendingDialog = false;
        }
    }

    public View createView(Activity activity) {
        unregisterLockReceiver();
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.rank_protect_activity, null);
        levelTextView = (TextView) rootView.findViewById(R.id.rank_protect_level_text);
        subtitleView = (TextView) rootView.findViewById(R.id.rank_protect_subtitile_view);
        actionTextView = (TextView) rootView.findViewById(R.id.rank_protect_action_button);
        animatedView = rootView.findViewById(R.id.animated_view);
        scanView = (RankProtectScanView) rootView.findViewById(R.id.rank_protect_scan_layout);
        scanView.setRankProtectScanListener(this);
        scanView.setVisibility(View.VISIBLE);
        // As in RankProtectActivity: the background row only with the cloud flag 1 on Vivo OS 3+.
        boolean backgroundRow = CloudConfig.getInt(RankProtectActivity.CLOUD_SECTION_VISIBLE,
                RankProtectActivity.CLOUD_SECTION_VISIBLE, 0) == 1 && VivoUtils.isVivoOs3Plus();
        rootView.findViewById(R.id.rank_protect_panel_state_background).setVisibility(
                backgroundRow ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rank_protect_bottom_message).setVisibility(View.INVISIBLE);
        actionTextView.setEnabled(false);
        for (int id : CLICK_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        showAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0, 1);
        showAnimator.setDuration(500);
        showAnimator.addListener(new ShowCompleteAnimListener(this));
        buttonAnimator = ObjectAnimator.ofFloat(actionTextView, "translationX", -width, 0);
        buttonAnimator.setDuration(500);
        buttonAnimator.addListener(new SdkAnimListener(this));

        IntentFilter filter = new IntentFilter("action_permission_guide_mult_task_lock");
        filter.addAction("action_permission_guide_mult_perm_page_lock");
        receiver = new SingleGuideReceiver(this, (byte) 0);
        try {
            activity.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            receiver = null;
        }
        refreshStatus();
        return rootView;
    }

    /**
     * 入场动画结束后开始扫描；只播放一次，直到 handleReset
     */
    public void playEntryAnimations() {
        if (showAnimator != null && !entryPlayed) {
            entryPlayed = true;
            showAnimator.start();
        }
    }

    /**
     * 宿主的对话框关闭、页面重新可见时刷新，并补弹引导返回后的高耗电对话框
     */
    public void onDialogCancel() {
        if (pendingDialog) {
            handler.sendEmptyMessage(3);
        }
        handler.sendEmptyMessage(0);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }
        if (scanView != null) {
            scanView.stopScan();
            scanView = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        unregisterLockReceiver();
        rootView = null;
        activity = null;
        if (instance == this) {
            instance = null;
        }
    }

    private void unregisterLockReceiver() {
        if (receiver != null && activity != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        receiver = null;
    }

    @Override
    public void onClick(View v) {
        if (clickTask == null) {
            clickTask = new StepRunnable2(this, (byte) 0);
        }
        clickTask.setStep(v.getId());
        handler.removeCallbacks(clickTask);
        handler.postDelayed(clickTask, 300);
    }

    @Override
    public void onScanStart() {
        if (rootView != null) {
            rootView.findViewById(R.id.rank_protect_start_scan_layout).setVisibility(View.VISIBLE);
        }
        if (actionTextView != null) {
            actionTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScanEnd() {
        handler.sendEmptyMessage(1);
    }

    final List<Constant.Permission> collectMissingPermissions(boolean markRecheck) {
        boolean[] recheck = {pendingDialog};
        List<Constant.Permission> list = RankProtectActivity.collectMissingPermissions(activity, markRecheck, recheck);
        pendingDialog = recheck[0];
        return list;
    }

    final void startScanAnimation() {
        if (scanView != null) {
            scanView.startScan();
        }
    }

    final void onShowAnimationEnd() {
        reportStep((byte) 1);
    }

    final void startRingAnimation() {
        if (animatedView == null) {
            return;
        }
        Animator animator;
        try {
            animator = ViewAnimationUtils.createCircularReveal(animatedView, animatedView.getWidth() / 2,
                    animatedView.getHeight() / 2, 0.0f, animatedView.getWidth());
        } catch (IllegalStateException e) {
            return;
        }
        animator.setDuration(500);
        animator.setStartDelay(400);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animatedView.setVisibility(View.VISIBLE);
    }

    final void reloadPage() {
        handler.sendEmptyMessage(4);
    }

    final void handleRefresh() {
        refreshStatus();
    }

    final void handleScanDone() {
        if (rootView == null) {
            return;
        }
        levelTextView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rank_protect_result_view).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.rank_protect_panel_state_first).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rank_protect_panel_state_second).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rank_protect_panel_state_third).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rank_protect_panel_state_done).setVisibility(View.VISIBLE);
        refreshStatus();
        if (buttonAnimator != null) {
            buttonAnimator.start();
        }
    }

    /**
     * 引导返回后重新扫描，按钮动画结束(EnableButtonAnimListener)时重播入场动画
     */
    final void handleReset() {
        if (actionTextView == null) {
            return;
        }
        entryPlayed = false;
        actionTextView.setEnabled(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(actionTextView, "alpha", 0, 1);
        animator.setDuration(300);
        animator.addListener(new EnableButtonAnimListener(this));
        animator.start();
    }

    final void handleShowDialog() {
        pendingDialog = false;
        if (activity == null || !RankProtectActivity.needsHighPowerDialog(activity)) {
            return;
        }
        if (dialog == null) {
            dialog = RankProtectActivity.createHighPowerDialog(activity, new ActionClickListener(this),
                    new HighPowerClickListener(this));
            dialog.setOnKeyListener(new BackKeyListener2(this));
        }
        dialog.show();
        RankProtectActivity.reportEvent(activity, RankProtectActivity.FROM_LANDING_PAGE, (byte) 4, (byte) 1);
    }

    final void handleFirstPermission() {
        if (GuideHelper.needsOppoAuxiliaryGuide()) {
            if (GuideHelper.hasReorderTasksPermission(activity)) {
                GuideHelper.startNotifyTutorial(activity, new GuideListener(this));
            } else {
                AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(activity,
                        new AccessibilityListener(this));
                guideDialog.useDefaultTitle();
                guideDialog.show();
            }
        } else {
            ProtectGuideDispatcher.startGuide(activity, collectMissingPermissions(true));
        }
    }

    final void finishSplash() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        handler.sendEmptyMessage(2);
    }

    final void handleExit() {
        reportStep((byte) 3);
        finishPage();
    }

    final void finishPage() {
        Activity host = activity;
        if (host != null) {
            PageNavigator.backToHost(host);
            if (!host.isFinishing()) {
                host.finish();
            }
        }
        release();
    }

    final void reportStep(byte action) {
        new FirstPageReport((byte) 1, action).report();
    }

    final void reportClick(byte permission) {
        if (activity != null) {
            RankProtectActivity.reportEvent(activity, RankProtectActivity.FROM_LANDING_PAGE, permission, (byte) 2);
        }
    }

    /**
     * 刷新保护等级与各权限行(登陆页模式)
     */
    final void refreshStatus() {
        if (rootView == null || activity == null) {
            return;
        }
        Constant.ProtectLevel level = RankProtectUtils.getProtectLevel();
        if (level == Constant.ProtectLevel.HIGHT) {
            levelTextView.setText(activity.getString(R.string.rp_level_high));
            subtitleView.setVisibility(View.GONE);
        } else {
            levelTextView.setText(String.format(activity.getString(R.string.rp_string_level_suffix),
                    RankProtectUtils.getProtectPercent(activity)));
            subtitleView.setText(activity.getString(level == Constant.ProtectLevel.LOW
                    ? R.string.rp_level_low : R.string.rp_level_middle));
            subtitleView.setVisibility(View.VISIBLE);
        }

        boolean v7Mode = ProtectGuideDispatcher.canGuideWithAccessibility(activity);
        int notificationState = RankProtectActivity.resolveStateCode(RankProtectActivity.permissionStateCode(v7Mode,
                RankProtectUtils.checkPermission(Constant.Permission.NOTIFICATION_READ)));
        int usageStatsState = RankProtectActivity.resolveStateCode(RankProtectActivity.permissionStateCode(v7Mode,
                RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS)));
        int overlayState = RankProtectActivity.permissionStateCode(v7Mode,
                RankProtectUtils.checkPermission(Constant.Permission.SYSTEM_ALERT_WINDOW));
        int backgroundState = RankProtectActivity.permissionStateCode(v7Mode,
                FeatureTracker.getInstance().isOpAllowed(50));

        showRow(R.id.rank_protect_statue_title, R.id.rank_protect_status_icon, R.id.rank_protect_status_desc,
                RankProtectActivity.STATE_NOT_GRANTED);
        showRow(R.id.rank_protect_statue_title2, R.id.rank_protect_status_icon2, R.id.rank_protect_status_desc2,
                notificationState);
        showRow(R.id.rank_protect_statue_title3, R.id.rank_protect_status_icon3, R.id.rank_protect_status_desc3,
                usageStatsState);
        showRow(R.id.rank_protect_statue_title4, R.id.rank_protect_status_icon4, R.id.rank_protect_status_desc4,
                overlayState);
        showRow(R.id.rank_protect_statue_title5, R.id.rank_protect_status_icon5, R.id.rank_protect_status_desc5,
                backgroundState);

        boolean allProtected = notificationState == RankProtectActivity.STATE_PROTECTION
                && usageStatsState == RankProtectActivity.STATE_PROTECTION
                && overlayState == RankProtectActivity.STATE_PROTECTION
                && (backgroundState == RankProtectActivity.STATE_PROTECTION || !VivoUtils.isVivoOs3Plus());
        actionTextView.setVisibility(allProtected ? View.GONE : View.VISIBLE);
    }

    private void showRow(int title, int icon, int desc, int state) {
        RankProtectActivity.showStateViews(rootView.findViewById(title), rootView.findViewById(icon),
                rootView.findViewById(desc), state, true);
    }
}
