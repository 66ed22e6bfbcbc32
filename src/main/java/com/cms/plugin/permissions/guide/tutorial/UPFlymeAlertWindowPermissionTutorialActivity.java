/*
 * Flyme tutorial page: picks a layout by Flyme version, binds the close listener 100 ms later,
 * marks the auto-setup page as entered and enables the accessibility SDK. On destroy it reports
 * the launch source and broadcasts that the tutorial has ended.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.PermissionActionReport;
import com.common.rom.FlymeHelper;

public class UPFlymeAlertWindowPermissionTutorialActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_FROM = "extra_from";
    /**
     * Created on the thread running onCreate, so posted tasks run on the UI thread.
     */
    private Handler handler = new Handler();
    View.OnClickListener clickListener = new UpFlymeCloseClickListener(this);
    private int launchFrom;
    private boolean isRedPacket;
    private View redPacketView;

    @Override
    public void onClick(View v) {
    }

    private Runnable finishRunnable = new UpFlymeFinishTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FlymeHelper.isFlymeAtLeast60()) {
            setContentView(R.layout.bk);
        } else {
            setContentView(R.layout.bj);
        }
        // Defaults to 0 when the extra is missing; reused as the report source in onDestroy.
        launchFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
        handler.postDelayed(new UpFlymeBindClickTask(this), 100L);

        // The text and red-packet views are only set up for the pre-6.0 layout.
        if (!FlymeHelper.isFlymeAtLeast60()) {
            TextView textView = (TextView) findViewById(R.id.g0);
            textView.setText(getString(R.string.iv));
            isRedPacket = getIntent().getBooleanExtra("is_red_packet_key", false);

            redPacketView = findViewById(R.id.h7);
            // INVISIBLE rather than GONE keeps the red-packet view's space in the layout either
            // way.
            redPacketView.setVisibility(isRedPacket ? View.VISIBLE : View.INVISIBLE);
        }
        SettingsManager.getInstance().putBoolean("permission_entered_auto_setup_page", true);
        AccessibilityHelper.sendStat(false, 34);
        AccessibilityHelper.setSuperSdkEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        new PermissionActionReport().reportSourceAction(launchFrom, 1);
        // Sent after every destroy, not only after a close click.
        Intent onFinishedIntent = new Intent("action_show_tips_tutorial_window");
        sendBroadcast(onFinishedIntent);
    }
}
