/*
 * Default usage-access tutorial page. onCreate checks whether only this app's processes are
 * running, uses that and the launch source to pick the layout, text gradient and tip string, and
 * binds the close listener 100 ms later. onResume starts a 5000 ms timeout that finishes the page;
 * onDestroy cancels it, reports the launch source and broadcasts the end of the tutorial.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.util.DeviceUtil;
import com.cms.plugin.permissions.report.PermissionActionReport;
import com.common.utils.ScreenUtil;

import java.util.List;

/**
 * 使用情况访问权限引导教程页面(默认)
 */
public class UsageStatsPermTutorialActivity extends Activity{
    public static final String EXTRA_FROM = "extra_from";
    /**
     * One handler carries both the bind task and the timeout, so removeCallbacks with the same
     * runnable instance cancels the timeout.
     */
    private Handler handler = new Handler();
    View.OnClickListener clickListener = new UsageStatsPermCloseClickListener(this);
    private Runnable timeoutRunnable = new UsageStatsPermFinishTask(this);
    /**
     * Same default as the intent extra read in onCreate.
     */
    private int launchFrom = 2;
    private boolean showGradient = false;

    public UsageStatsPermTutorialActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGradient = isForeground(PermissionsApplication.getAppContext().getPackageName());

        // launchFrom is read from the intent before the layout is picked.
        launchFrom = getIntent().getIntExtra(EXTRA_FROM, 2);
        // launchFrom 6 with showGradient gets layout b5 but still reaches the gradient and
        // gradient-branch text code, so g3 and g0 must exist in both layouts.
        if (showGradient && 6 != launchFrom) {
            setContentView(R.layout.b4);
        } else {
            setContentView(R.layout.b5);
        }

        HostBridge.pauseHost();

        if (showGradient) {
            // Vertical shader from y 0 to 250 dp: text above 40% of it (100 dp) is solid
            // 0xAAFFFFFF, fades to transparent by 80% (200 dp), and CLAMP keeps it transparent
            // below that.
            LinearGradient gradient = new LinearGradient(0, 0, 0,
                    ScreenUtil.dipToPx(getApplicationContext(), 250), new int[]{0xAAFFFFFF, 0x00000000},
                    new float[]{0.4f, 0.8f}, Shader.TileMode.CLAMP);
            TextView textView = (TextView)findViewById(R.id.g3);
            textView.getPaint().setShader(gradient);
        }
        TextView tipView = (TextView)findViewById(R.id.g0);
        String permContent;
        if (showGradient) {
            // Only 5 gets bm here; every other value, listed or not, gets bl.
            switch (launchFrom) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    permContent = getString(R.string.bl);
                    break;
                case 5:
                    permContent = getString(R.string.bm);
                    break;
                default:
                    permContent = getString(R.string.bl);
                    break;
            }
        } else {
            // Here 5 gets bm, 12 to 14 get their own strings from the application context, and
            // everything else gets bl.
            switch (launchFrom) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 9:
                case 10:
                case 11:
                    permContent = getString(R.string.bl);
                    break;
                case 5:
                    permContent = getString(R.string.bm);
                    break;
                case 12:
                    permContent = PermissionsApplication.getAppContext().getString(R.string.iu);
                    break;
                case 13:
                    permContent = PermissionsApplication.getAppContext().getString(R.string.it);
                    break;
                case 14:
                    permContent = PermissionsApplication.getAppContext().getString(R.string.ik);
                    break;
                default:
                    permContent = getString(R.string.bl);
                    break;
            }
        }
        tipView.setText(permContent);
        handler.postDelayed(new UsageStatsPermBindClickTask(this), 100L);
    }

    /**
     * 运行中的进程(为空时除外)是否全部属于本应用
     */
    private boolean isForeground(String appPkgName) {
        // A null ActivityManager counts as foreground, and a null or empty process list does not.
        // Each non-null process is named by its first package, or by its process name when it has
        // no packages or, on HTC, is com.android.settings. The first name differing from
        // appPkgName, ignoring case, returns false; on HTC the settings process compares as
        // com.android.settings and so gives false.
        ActivityManager activityManager = (ActivityManager)PermissionsApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> procList = null;
        procList = activityManager.getRunningAppProcesses();
        if (procList == null || procList.size() <= 0) {
            return false;
        }
        String currProcName = "";

        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            if (proc == null) {
                continue;
            }

            if (proc.pkgList != null && proc.pkgList.length > 0
                    && (!DeviceUtil.isHtc() || !proc.processName.toLowerCase().equals("com.android.settings"))) {
                currProcName = proc.pkgList[0];
            } else {
                currProcName = proc.processName;
            }
            if (!currProcName.equalsIgnoreCase(appPkgName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the 5000 ms timeout, replacing any earlier one.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 5 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending timeout so it cannot call finish on a destroyed activity.
        handler.removeCallbacks(timeoutRunnable);
        new PermissionActionReport().reportSourceAction(launchFrom, 1);
        Intent onFinishedIntent = new Intent("action_show_tips_tutorial_window");
        sendBroadcast(onFinishedIntent);
    }
}
