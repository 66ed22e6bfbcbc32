/*
 * Stands in for the caller while the system accessibility settings are open, then reports whether
 * the accessibility service ended up enabled. jumpToAccessibilitySetting stores the source byte
 * and the listener in static fields, then starts the activity. onCreate opens the settings screen,
 * posts a delayed toast task and starts a repeating check timer. When the user comes back (the
 * second onResume) or a finish-self intent arrives, finishCurrentActivity reads the current state,
 * reports it, passes it to the listener once and cancels the timer.
 */
package com.cms.accessibilitysdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cms.accessibilitysdk.stats.AccessibilityStatsReporter;
import com.cms.accessibilitysupersdk.accessibilityGuide.AccessibilityServicePoller;
import com.cms.plugin.permissions.R;
import com.common.utils.ScreenUtil;

import java.util.Timer;
import java.util.TimerTask;

public class OpenAccessibilityFacadeActivity extends Activity {

    Activity mActivity;

    private static final String TAG = "AccessibilityProxyActivity";
    private boolean isFirstCome = true;

    /**
     * This is static and every launch overwrites it, so it always holds the source of the most
     * recent launch. Until then it holds SOURCE_DEFAULT.
     */
    private static byte fromWhere;
    /**
     * Static and cleared after its first result, so each listener that is set gets notified at
     * most once.
     */
    static AccessibilityStateListener checkAccessbilityStateListener;
    static {
        fromWhere = AccessibilityStatsReporter.SOURCE_DEFAULT;
    }

    /**
     * onNewIntent reads this extras key and value to finish the activity on request.
     */
    private final String ACTION = "action";
    private final String ACTION_FINISH_SELF = "action_finis_self";

    // 检测无障碍服务是否打开的时间间隔（毫秒）
    private long TIMR_CHECK_INTERVAL = 1000L;
    // 开启无障碍服务后引导Toast延迟时间（毫秒）
    private long TIME_TOAST_DEALY = 1000L;

    // 底端边距
    private float MARGIN_BUTTOM_TOAST = 15f;
    // 左右边距
    private float MARGIN_LEFTANDRIGHT_TOAST = 30f;

    /**
     * initTimeTask creates these two fields together, and freeTimeTask cancels and clears them
     * together.
     */
    private Timer timer;
    private TimerTask timerTask;


    // ---------------------------------------------------------------------------------------------
    // ------------------------------------ Lifecycle methods --------------------------------------
    // ---------------------------------------------------------------------------------------------

    public static void jumpToAccessibilitySetting(Context context, byte fromwhere, AccessibilityStateListener checkAccessbilityStateListener) {
        try {
            // These are set before startActivity so that finishCurrentActivity reports this
            // launch's source and notifies this launch's listener.
            OpenAccessibilityFacadeActivity.fromWhere = fromwhere;
            OpenAccessibilityFacadeActivity.checkAccessbilityStateListener = checkAccessbilityStateListener;
            Intent it = new Intent();
            // NEW_TASK lets a non-Activity context start the activity. If the start throws, the
            // exception is only printed and the listener stays stored without ever getting a
            // result.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setClass(context, OpenAccessibilityFacadeActivity.class);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accelerate_transparent_view);
        mActivity = this;

        // The settings screen opens on top of this activity, so when the user leaves settings this
        // activity resumes again.
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        // The Handler belongs to the main thread, so the toast task runs there 1000 ms after
        // creation.
        new Handler().postDelayed(new DelayedToastTask(this), TIME_TOAST_DEALY);
        startCheckAccessbilityOpen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getExtras returns null when the intent has no extras, and then no action is read.
        Bundle bundle = intent != null ? intent.getExtras() : null;

        if (bundle != null) {
            String action = intent.getStringExtra(ACTION);
            if(ACTION_FINISH_SELF.equals(action)) {
                finishCurrentActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flow: onCreate, then the first onResume (which only clears the flag), then settings
        // covers this activity, then the user returns and the second onResume finishes it.
        if(isFirstCome) {
            isFirstCome = false;
        } else {
            finishCurrentActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here also stops the Timer's background thread when the activity is destroyed
        // without going through finishCurrentActivity.
        freeTimeTask();
        super.onDestroy();
    }


    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------- Core methods ---------------------------------------
    // ---------------------------------------------------------------------------------------------

    private void finishCurrentActivity() {
        // The state is read once, at the moment of finishing, and this single value is used for
        // both the report and the listener.
        boolean currentAccessbilityState = AccessibilityServicePoller.isAccessibilityServiceEnabled(mActivity);

        AccessibilityStatsReporter reporter = new AccessibilityStatsReporter(fromWhere, AccessibilityStatsReporter.STEP_FINISH, currentAccessbilityState);
        reporter.report();
        if (checkAccessbilityStateListener != null) {
            checkAccessbilityStateListener.onAccessibilityStateChecked(currentAccessbilityState);
            // Clearing the listener means a second finish path, such as onResume followed by
            // onNewIntent, cannot notify it twice.
            checkAccessbilityStateListener = null;
        }
        // freeTimeTask runs again from onDestroy, which is harmless because its null checks make
        // repeated calls do nothing.
        freeTimeTask();
        finish();
    }

    private void startCheckAccessbilityOpen() {
        // Freeing first means a second call never leaves an earlier Timer thread running.
        freeTimeTask();
        initTimeTask();
        // The delay is 0, so the first check runs at once and then every 1000 ms on the Timer's
        // own thread, not the UI thread.
        timer.schedule(timerTask, 0, TIMR_CHECK_INTERVAL);
    }

    private void initTimeTask() {
        timer = new Timer();
        timerTask = new AccessibilityCheckTask(this);
    }

    final void freeTimeTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    final void makeAccessibilityToast() {
        // With a non-null root, the two-argument inflate attaches the layout to that root and
        // returns the root. So view is the wrapping LinearLayout that the toast displays.
        View view = getLayoutInflater()
                .inflate(R.layout.accessibility_guide_toast, new LinearLayout(this));
        LinearLayout maskLayout = (LinearLayout) view.findViewById(R.id.maskLayout);
        // The margin value is subtracted once from the full display width in pixels. For example,
        // if it converts to 90 pixels on a 1080-pixel-wide display, the layout is 990 pixels wide.
        int width = getWindowManager().getDefaultDisplay().getWidth();

        maskLayout.setLayoutParams(new LinearLayout.LayoutParams(
                width - ScreenUtil.dipToPx(mActivity, MARGIN_LEFTANDRIGHT_TOAST), ViewGroup.LayoutParams.WRAP_CONTENT));
        Toast toast = new Toast(this);
        // With bottom gravity, the y offset lifts the toast above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dipToPx(mActivity, MARGIN_BUTTOM_TOAST));

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    final void makeAccessibilityMaskActivity() {
        Intent intent = new Intent();
        // This is started from the activity's own context, so no NEW_TASK flag is needed.
        intent.setClass(this, AccessibilityMaskActivity.class);
        startActivity(intent);
    }
}
