/*
 * Shows an overlay guide page. onCreate pauses the host through HostBridge, records the launch
 * source, sets the guide text, posts click binding 100 ms later and shows or hides a red-packet
 * view from an intent flag. On destroy it reports the launch source with action 1 and sends the
 * show-tips broadcast, whatever the source.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.report.PermissionActionReport;

/**
 * 华为悬浮窗引导页
 */

public class EMUIAlertWindowPermissionTutorialActivity extends Activity {

    public static final String EXTRA_FROM = "extra_from";

    private Handler handler = new Handler();

    View.OnClickListener clickListener = new EmuiAlertWindowCloseListener(this);

    Runnable finishRunnable = new EmuiAlertWindowFinishTask(this);

    /**
     * Taken from EXTRA_FROM, 0 if absent, and used only for the report in onDestroy.
     */
    private int launchFrom;
    private boolean isRedPacket; // 是否红包
    private View redPacketView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.be);

        HostBridge.pauseHost();
		launchFrom = getIntent().getIntExtra(EXTRA_FROM, 0);

        ((TextView)findViewById(R.id.g0)).setText(getString(R.string.ij));
		
		handler.postDelayed(new EmuiBindClickTask(this), 100);

        isRedPacket = getIntent().getBooleanExtra("is_red_packet_key", false);
        redPacketView = (View)findViewById(R.id.h7);
        // INVISIBLE, not GONE, keeps the view's space, so the surrounding layout is placed the
        // same way with or without the flag.
        redPacketView.setVisibility(isRedPacket ? View.VISIBLE : View.INVISIBLE);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionActionReport permissionActionReport = new PermissionActionReport();
        permissionActionReport.reportSourceAction(launchFrom, 1);
        //show tips tutorial
        Intent intent = new Intent("action_show_tips_tutorial_window");
        sendBroadcast(intent);
    }
}
