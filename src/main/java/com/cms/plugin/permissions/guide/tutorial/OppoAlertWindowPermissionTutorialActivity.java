/*
 * Floating-window tutorial for one ROM. It uses a single layout, bg, with tip iq, an optional
 * red-packet banner and the close listener bound after 100 ms. Destroying it reports launchFrom
 * with action 1 and broadcasts "action_show_tips_tutorial_window".
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.report.PermissionActionReport;

public class OppoAlertWindowPermissionTutorialActivity extends Activity {
    public static final String EXTRA_FROM = "extra_from";
    /**
     * 0 when the extra is absent; read again in onDestroy.
     */
    private int launchFrom;
    private boolean isRedPacket;
    private View redPacketView;
    private Handler handler = new Handler();
    View.OnClickListener clickListener = new OppoAlertWindowCloseClickListener(this);

    public OppoAlertWindowPermissionTutorialActivity() {
        new OppoAlertWindowFinishTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg);
        PermissionsApplication.getAppContext();
        launchFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
        TextView tipText = (TextView) findViewById(R.id.g0);
        tipText.setText(getString(R.string.iq));

        // The close listener is attached to bk after 100 ms, so an early tap is ignored.
        handler.postDelayed(new OppoAlertWindowBindClickTask(this), 100);

        // Defaults to false, leaving banner h7 INVISIBLE.
        isRedPacket = getIntent().getBooleanExtra("is_red_packet_key", false);
        redPacketView = findViewById(R.id.h7);
        redPacketView.setVisibility(isRedPacket?View.VISIBLE:View.INVISIBLE);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the activity closes, so every tutorial shown produces one report and one
        // broadcast.
        PermissionActionReport report = new PermissionActionReport();
        report.reportSourceAction(launchFrom, 1);
        sendBroadcast(new Intent("action_show_tips_tutorial_window"));
    }
}
