/*
 * Red-packet notification-read tutorial using layout bh. onCreate sets the title from the launch
 * source and picks the arrow image from device checks. It then starts animation f on view he and a
 * 400 ms fade-in on panel hd, and posts the close binding after 100 ms. This activity has no
 * onDestroy, so it sends no report or broadcast.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.util.OemFlags;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.DeviceInfo;

public class RedPacketNotifyReadPermissionTutorialActivity extends Activity {
    public static final String EXTRA_FROM = "extra_from";
    private Handler handler = new Handler();
    private ImageView iconView;
    /**
     * Default of 12, matching the getIntExtra fallback used in onCreate.
     */
    private int launchFrom = 12;
    View.OnClickListener clickListener = new RedPacketNotifyCloseClickListener(this);
    View contentView = null;

    public RedPacketNotifyReadPermissionTutorialActivity() {
        new RedPacketNotifyFinishTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh);
        launchFrom = getIntent().getIntExtra(EXTRA_FROM,12);
        contentView = findViewById(R.id.hd);
        TextView titleTextView = (TextView) findViewById(R.id.hf);
        // Defaults to ct. Source 1 sets the same string again, and only 19 changes it, to d0.
        String title = getString(R.string.ct);
        switch (launchFrom){
            case 1:{
                title = getString(R.string.ct);
                break;
            }
            case 19:{
                title = getString(R.string.d0);

            }
        }
        titleTextView.setText(title);
        iconView = (ImageView)findViewById(R.id.a9);
        // The first matching device check decides. On Nexus 5 or 5X below API 23 no call is made,
        // so iconView keeps the image from the layout.
        if (DeviceInfo.isSamsung() && !DeviceInfo.isGalaxyS6() && !DeviceInfo.isGalaxyS6Edge()) {
            setArrowDirection(false);
        } else if (DeviceInfo.isGalaxyS6() || DeviceInfo.isGalaxyS6Edge()) {
            setArrowDirection(true);
        } else if (OemFlags.isSony) {
            setArrowDirection(true);
        } else if (DeviceInfo.isLge()) {
            setArrowDirection(false);
        } else if (MiuiHelper.isMiuiDetected()) {
            setArrowDirection(false);
        } else if (EmuiHelper.isEmui23() || EmuiHelper.isEmui30Or31()) {
            setArrowDirection(false);
        } else if (DeviceInfo.isNexus5() || DeviceInfo.isNexus5X()) {
            if (Build.VERSION.SDK_INT >= 23) {
                setArrowDirection(true);
            }
        } else {
            setArrowDirection(false);
        }
        TextView title2 = (TextView)findViewById(R.id.hi);
        title2.setText(R.string.hn);



        View tc = findViewById(R.id.he);
        // R.anim.f drives view he while the content panel fades in.
        Animation tcAnim = AnimationUtils.loadAnimation(this,R.anim.f);
        tc.startAnimation(tcAnim);
        // The fade goes from 0.1 to full opacity over 400 ms and never starts fully transparent.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f,1.0f);
        alphaAnimation.setDuration(400);
        contentView.startAnimation(alphaAnimation);
        // Tap-to-close on the content panel is attached after 100 ms, so an early tap is ignored.
        handler.postDelayed(new RedPacketNotifyBindClickTask(this), 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the image changes: true shows drawable ew and false shows ev.
     */
    private void setArrowDirection(boolean on) {
        if (on) {
            iconView.setImageResource(R.drawable.ew);
        } else {
            iconView.setImageResource(R.drawable.ev);
        }
    }
}
