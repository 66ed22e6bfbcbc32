package com.cms.accessibilitysupersdk.accessibilityopen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.cms.accessibilitysupersdk.accessibilityGuide.AccessibilityGuideOverlay;
import com.cms.accessibilitysupersdk.accessibilityGuide.GuideOverlay;
import com.cms.accessibilitysupersdk.report.GuideReport;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.util.DebugLog;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.util.ProtectionChecker;
import com.cms.plugin.permissions.R;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles one round trip to the system accessibility settings. onCreate reads the request, the
 * first onResume opens settings and starts polling, and the next onResume means the user came
 * back, so it finishes and reports.
 */
public class AccessibilityFacadeBaseActivity extends Activity {
    final static String TAG = AccessibilityFacadeBaseActivity.class.getSimpleName();

    /**
     * Static, so finishWithResult reports the source of the most recent request. It may be null
     * when the request_from extra is absent.
     */
    private static String requestFrom = "";
    /**
     * Shared by all instances so the static cancelTipToast can remove a guide runnable posted by
     * any of them. onResume replaces both before posting.
     */
    protected static Handler mHandle = new Handler();
    protected static Runnable tipToastDealyedRunnable;
    protected Activity mActivity;
    /**
     * Held statically because the callback cannot travel inside the intent. A later jump call
     * overwrites a callback that has not run yet.
     */
    static JumpCallback pendingCallback;
    /**
     * True only until the first onResume. After that, any resume is treated as the return from
     * settings.
     */
    private boolean needJump = true;
    boolean showGuide = true;
    private TimerTask timerTask;
    private Timer timer;
    boolean shouldCallback;
    Toast toast;
    GuideOverlay guideOverlay;
    AccessibilityGuideOverlay accessibilityGuideOverlay;

    int pollCount = 0;
    /**
     * With a 1000 ms interval, 30 * 4 = 120 polls gives up after about two minutes.
     */
    int maxPollCount = 30 * 4;
    private long pollIntervalMs = 1000L;

    /**
     * Delays the guide so it appears after the settings screen launched in the same onResume.
     */
    private long guideDelayMs = 200L;
    long tutorialDelayMs = 400L;
    public static final String SHOW_GUIDE = "show_guide";

    /*
     * @return MIUI V7 上返回专用的Activity的Class，否则返回默认的Activity的Class。
     */
    public static Class getActivityClass() {
        if (MiuiHelper.isMiuiV7()) {
            return AccessibilityFacadeMIUI7Activity.class;
        }

        return AccessibilityFacadeActivity.class;
    }
    
    /**
     * Wraps run as a JumpCallback. A null run makes completion a no-op.
     */
    public static void jumpToAccessibilitySetting(Context context, boolean shouldCallback,
    		final Runnable run, final Runnable errCallback, String reportFrom, boolean showGuide) {
    	jumpToAccessibilitySetting(context, shouldCallback, new AccessibilityCallbackWrapper(run), reportFrom, showGuide);
    }

    /**
     * 就是一个包装出接口,写两个接口方便用者用;实际就一个接口
     */
    public static void jumpToAccessibilitySetting(Context context, boolean shouldCallback,
    		final JumpCallback callback, final String reportFrom) {
    	jumpToAccessibilitySetting(context, shouldCallback, callback, reportFrom, true);
    }
    
    /**
     * Stores the callback, then starts the facade screen with NEW_TASK, since context need not be
     * an Activity. A failed start is only printed, and the callback stays pending.
     */
    public static void jumpToAccessibilitySetting(Context context, boolean shouldCallback, final JumpCallback callback
    		, final String reportFrom, boolean showGuide) {
        try {
            DebugLog.log(TAG, "== jumpToAccessibilitySetting ");
            // 把callback传过来
            pendingCallback = callback;

            Intent intent = new Intent(context, getActivityClass());
            intent.putExtra("action", "action_start_accessibility_setting");
            intent.putExtra("should_callback", shouldCallback);
            intent.putExtra("request_from", reportFrom);	// 来源，用于上报
            intent.putExtra(SHOW_GUIDE, showGuide);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void responseHomeKeyEvent(Context context) {
        //用户按了HOME键，关闭提示条
        cancelTipToast();

        // 关闭当前页面
        justFinishCurrentActivity(context);
    }

    /**
     * The finish action is honoured by both onCreate and onNewIntent, so this closes the screen
     * without reopening settings.
     */
    public static void justFinishCurrentActivity(Context context) {

        try {
            Intent intent = new Intent();
            intent.putExtra("action", "action_finis_self");

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, getActivityClass());
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void cancelTipToast() {
        if (mHandle != null && tipToastDealyedRunnable != null) {
            mHandle.removeCallbacks(tipToastDealyedRunnable);
        }
    }

    public static final String ACTION_ACCESSIBILITY_OPENED = "com.alterel.security.accessibility.super.accessibility.opened";

    public static final String EXTRA_ACCESSIBILITY_STATE = "accessibility_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o);
        mActivity = this;

        Intent intent = getIntent();
        // A finish request reports and finishes before needJump is ever consulted.
        if (intent != null && intent.getExtras() != null) {
            String action = intent.getStringExtra("action");
            shouldCallback = intent.getBooleanExtra("should_callback", false);
            // The guide defaults to on when the extra is missing.
            showGuide = intent.getBooleanExtra(SHOW_GUIDE, true);
            if ("action_finis_self".equals(action)) {
                finishWithResult();
                return;
            }
        }
        pollCount = 0;

        Intent intent1 = getIntent();
        requestFrom = intent1 != null ? intent1.getStringExtra("request_from") : "";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.log(TAG, "== onRestart ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.log(TAG, "== onStop ");
    }

    @Override
    public void onBackPressed() {
        //用户按了返回键，关闭提示条
        super.onBackPressed();
        // Closes through finishWithResult so the broadcast and report still go out on back.
        finishWithResult();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            String action = intent.getStringExtra("action");
            // Only shouldCallback is refreshed here; showGuide keeps its onCreate value.
            shouldCallback = intent.getBooleanExtra("should_callback", false);
            if ("action_finis_self".equals(action)) {
                finishWithResult();
            }
        }
        DebugLog.log(TAG, "== onNewIntent ");
    }

    @Override
    protected void onResume() {
        super.onResume();

        DebugLog.log(TAG, "== onResume ");

        if (!needJump) {
            // 从系统设置页面切换回来，不再跳转，直接结束
            cancelTipToast();
            finishWithResult();
            // Also tells the permission manager the grant was abandoned.
            AccessibilityPermissionManager permissionManager = AccessibilityPermissionManager.getInstance(getApplicationContext());
            if( permissionManager != null) {
                permissionManager.onPermissionDenied();
            }
            DebugLog.log(TAG, "== callPermissionAbort ");
        } else {
            {
                try {
                    Intent intent = null;
                    // Restricted devices get the plain accessibility list plus a delayed guide.
                    // Others go straight to the service's toggle page through settings fragment
                    // extras.
                    if( ProtectionChecker.isRestricted() ) {
                        intent = new Intent(
                                Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        // 延迟显示引导提示
                        mHandle = new Handler();
                        tipToastDealyedRunnable = new GuideDisplayRunnable(this);
                        mHandle.postDelayed(tipToastDealyedRunnable, guideDelayMs);
                    } else {
                        intent = new Intent("android.intent.action.MAIN");

                        // 应用包名
                        String packageName = getPackageName();

                        intent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.Settings"));



                        Bundle bundle = new Bundle();
                        String title = getResources().getString(R.string.a4);

                        bundle.putString("preference_key", packageName +
                                "/ks.cm.antivirus.applock.accessibility.AppLockAccessibilityService");
                        ComponentName componentName = new ComponentName(packageName,
                                "ks.cm.antivirus.applock.accessibility.AppLockAccessibilityService");
                        bundle.putParcelable("component_name", componentName);

                        String summary = getResources().getString(R.string.q);
                        bundle.putString("title", title);
                        bundle.putString("summary", summary);

                        // Before API 19 the toggle fragment is an inner class of
                        // AccessibilitySettings and also reads service_component_name. From 19 it
                        // lives in the accessibility package.
                        if (Build.VERSION.SDK_INT < 19) {
                            bundle.putString("service_component_name", packageName +
                                    "/ks.cm.antivirus.applock.accessibility.AppLockAccessibilityService");
                            intent.putExtra(":android:show_fragment",
                                    "com.android.settings.AccessibilitySettings$ToggleAccessibilityServicePreferenceFragment");
                        } else {
                            intent.putExtra(":android:show_fragment",
                                    "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
                        }
                        intent.putExtra(":android:show_fragment_args", bundle);
                    }

                    startActivity(intent);
                    // Drop any earlier poll first, so only one task updates pollCount.
                    cancelTimers();
                    timer = new Timer();
                    DebugLog.log(TAG, "== initTimeTask " + this);

                    pollCount = 0;
                    timerTask = new AccessibilityPollTask(this);
                    // The first check runs immediately, then every pollIntervalMs on the timer
                    // thread.
                    timer.schedule(timerTask, 0, pollIntervalMs);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                DebugLog.log(TAG, "== jumpActivities ");
            }
        }
        // Cleared even if the jump threw, so the next resume finishes instead of retrying.
        needJump = false;
    }

    @Override
    protected void onDestroy() {
        cancelTimers();
        super.onDestroy();
    }



    /**
     * Broadcasts the state from this screen's own intent, which is true only when relaunched by
     * the poll task. It then dismisses whichever overlay this system uses, reports, and stops
     * polling.
     */
    private void finishWithResult() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean enable = intent.getBooleanExtra(EXTRA_ACCESSIBILITY_STATE, false);
            Intent resultIntent = new Intent(ACTION_ACCESSIBILITY_OPENED);
            resultIntent.putExtra(EXTRA_ACCESSIBILITY_STATE, enable);
            sendBroadcast(resultIntent);
        }

        // Dismiss the same overlay type that GuideDisplayRunnable created on this system.
        if (FlymeHelper.isFlyme()) {
            if(accessibilityGuideOverlay != null) {
                accessibilityGuideOverlay.dismiss();
                accessibilityGuideOverlay = null;
            }
        } else {
            if (guideOverlay != null) {
                guideOverlay.dismiss();
                guideOverlay = null;
            }
        }

        boolean serviceEnabled = DeviceStateUtils.isAppLockServiceEnabled(mActivity);
        // Type 3 is the plain list on restricted devices; 5 is the direct toggle page.
        String type = ProtectionChecker.isRestricted() ? "3" : "5";
        GuideReport report = new GuideReport(requestFrom, type, serviceEnabled);
        report.report();

        cancelTimers();
        finish();
    }

    /**
     * Nulls both fields, so repeat calls from the poll task, onResume, finish and onDestroy do
     * nothing.
     */
    final void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null ) {
            timer.cancel();
            timer = null;
        }
    }
}
