/*
 * Floating-window tutorial used where no ROM-specific variant applies. Launch source 406 shows a
 * Vivo layout (bc for OS 3 or 4, otherwise bv) with close button e1, then returns early. Every
 * other source shows layout bi with tip ik, the delayed close binding and an optional red-packet
 * banner. onDestroy reports launchFrom on either path.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.report.PermissionActionReport;
import com.cms.plugin.permissions.commands.HostBridge;

public class NormalAlertWindowPermissionTutorialActivity extends Activity {
    public static final String EXTRA_FROM = "extra_from";
    /**
     * Reads 0 when the activity is started by
     * MIUIAlertWindowPermissionTutorialActivity.showNextGuide, because that intent carries no
     * extra.
     */
    private int launchFrom;
    private boolean isRedPacket;
    private View redPacketView;
    private Handler handler = new Handler();
    View.OnClickListener clickListener = new NormalAlertWindowCloseClickListener(this);

    public NormalAlertWindowPermissionTutorialActivity() {
        new NormalAlertWindowFinishTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchFrom = getIntent().getIntExtra(EXTRA_FROM,0);
        if(launchFrom == 406) {
            boolean vivoOs4 = VivoRomUtils.isVivoOs4();
            // isVivoOs4 is evaluated first; isVivoOs3 is queried only when it is false.
            if(vivoOs4 || VivoRomUtils.isVivoOs3()){
                setContentView(R.layout.bc);
            }else {
                setContentView(R.layout.bv);
            }
            View closeBtn = findViewById(R.id.e1);
            closeBtn.setOnClickListener(new NormalAlertWindowCloseListener(this));
            // The early return skips pauseHost, the delayed bind and the red-packet setup, so
            // redPacketView stays null on this path.
            return;
        }
        setContentView(R.layout.bi);
        HostBridge.pauseHost();
        ((TextView)(findViewById(R.id.g0))).setText(getString(R.string.ik));
        // The close listener is attached to bk after 100 ms, so an early tap is ignored.
        handler.postDelayed(new NormalAlertWindowBindClickTask(this), 100);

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
        // Runs for the 406 path too, reporting action 1 and broadcasting the tips intent.
        super.onDestroy();
        PermissionActionReport report = new PermissionActionReport();
        report.reportSourceAction(launchFrom, 1);
        sendBroadcast(new Intent("action_show_tips_tutorial_window"));
    }
}
