/*
 * MIUI usage-access tutorial page that wires a close listener, sets the tip text and finishes
 * itself through a posted task after 5 × 1000 = 5000 ms.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

/**
 * 使用情况访问权限引导教程页面(MIUI)
 *
 */
public class UsageStatsPermMiuiTutorialActivity extends Activity {

    private View.OnClickListener clickListener = new UsageStatsPermMiuiCloseClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.z);
        findViewById(R.id.bk).setOnClickListener(clickListener);
        TextView tipView = (TextView)findViewById(R.id.bm);
        tipView.setText(R.string.bz);

        // The Handler is made on the UI thread in onCreate and not stored, so one timer is posted
        // per creation.
        new Handler().postDelayed(new UsageStatsPermMiuiFinishTask(this), 5 * 1000);
    }
}
