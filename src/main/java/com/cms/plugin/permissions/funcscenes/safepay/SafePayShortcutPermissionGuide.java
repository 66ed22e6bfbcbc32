/*
 * A transient activity that opens the permission settings page and supervises it while the user
 * works there. startGuide posts a runnable after 400 ms, starts a 200 ms polling timer after 500
 * ms and a 30-second timeout timer, and listens for CLOSE_SYSTEM_DIALOGS. Returning to the
 * activity, being destroyed, or receiving the kill action through onNewIntent all call stopGuide,
 * which removes the runnable, cancels both timers and hides the popup.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.KsBaseActivity;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;

import java.util.Timer;

public class SafePayShortcutPermissionGuide
        extends KsBaseActivity {
    public static final String ACTION_KILL_GUIDE_TUTORIAL_BASE_ACTIVITY_TASK = "kill_safepay_shortcut_permission_guide_task";
    public static final String EXTRA_ACTION = "extra_action";
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by showGuideTip and dismissed by stopGuide. It is package-private so the
     * static helper can reach it.
     */
    SafePayPopup popup;
    private Timer pollTimer = null;
    private Timer timeoutTimer = null;

    private Runnable retryRunnable = new SafePayGuideRunner
            (this);

    private BroadcastReceiver closeDialogReceiver = new SafePayCloseDialogsReceiver(this);

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Coming back to this activity means the user left the settings page, so the guide stops and
     * the activity closes.
     */
    @Override protected void onRestart() {
        super.onRestart();
        stopGuide();
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        stopGuide();
        try {
            // The receiver is registered only once startGuide gets past its null check. If the
            // activity finished earlier, this call throws and the exception is caught.
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent(Intent intent) {
        // A null intent or one without extras starts the guide. The kill action is matched
        // case-insensitively, and any other action also starts the guide.
        if ((intent == null) || (intent.getExtras() == null)) {
            startGuide();
        } else {
            String actionString = intent.getStringExtra(EXTRA_ACTION);
            if (ACTION_KILL_GUIDE_TUTORIAL_BASE_ACTIVITY_TASK.equalsIgnoreCase(actionString)) {
                stopGuide();
                finish();
            } else {
                startGuide();
            }
        }
    }

    private void startGuide() {
        Intent guideIntent = PermissionGuide3.getPermissionSettingIntent(PermissionsApplication.getAppContext());
        // With no settings intent, the activity finishes before any timer or receiver is set up.
        if (guideIntent == null) {
            finish();
            return;
        }
        startActivity(guideIntent);
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, 400L);
        // Cancels the earlier timers first, so a repeated startGuide from onNewIntent does not
        // leave old ones running.
        cancelTimers();
        pollTimer = new Timer();
        SafePayAccessibilityCheckTask task = new SafePayAccessibilityCheckTask
                (this);
        pollTimer.schedule(task, 500L, 200L);
        timeoutTimer = new Timer();
        SafePayPollTask timeoutTask = new SafePayPollTask
                (this);
        timeoutTimer.schedule(timeoutTask, 30000L);
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(closeDialogReceiver, filter);
    }

    final void stopGuide() {
        handler.removeCallbacks(retryRunnable);
        cancelTimers();
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Synchronized on the activity. Each timer is cancelled, purged and set to null, so repeated
     * calls do nothing more.
     */
    final synchronized void cancelTimers() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
    }

    /**
     * EMUI 4 and 5 schedule guide 356 instead of opening this activity. Other ROMs record entry
     * 156 and report before starting it.
     */
    public static void launch(Context context) {
        if (EmuiHelper.isEmui4Or5()) {
            GuideDelayScheduler.showGuide(356, false);
        } else {
            NotificationSettings.getInstance()
                    .setLastestOpenEntry(156);
            PermissionReport.reportAccessClick((byte) 2);
            Intent startIntent = new Intent(context,
                    SafePayShortcutPermissionGuide.class);
            startIntent.setFlags(268468224);

            context.startActivity(startIntent);
        }
    }

    // Shows the floating tip where supported, otherwise opens the tutorial page.
    static void showGuideTip(SafePayShortcutPermissionGuide guide) {
        if (MiuiHelper.isMiuiDetected() && !MiuiHelper.isPermissionEditorMissing(guide.getBaseContext())) {
            if (guide.popup == null) {
                guide.popup = new SafePayPopup(guide);
            }
            guide.popup.show();
        } else {
            guide.startActivity(PermissionGuide3.getAlertWindowIntent(guide, 0));
        }
    }

    // Restarts this activity with the kill action so that the guide task closes itself.
    static void sendKillGuideIntent() {
        try {
            Context appContext = PermissionsApplication.getAppContext();
            Intent killIntent = new Intent();
            killIntent.putExtra(EXTRA_ACTION, ACTION_KILL_GUIDE_TUTORIAL_BASE_ACTIVITY_TASK);
            killIntent.setFlags(335544320);
            killIntent.setClass(appContext, SafePayShortcutPermissionGuide.class);
            appContext.startActivity(killIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
