/*
 * Shows a guide mask that closes when the user taps its root layout or when a delayed task runs
 * fifteen seconds after creation. onCreate finds the views first, because the click listener and
 * the timeout both depend on state set up there.
 */
package com.cms.accessibilitysdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public class AccessibilityMaskActivity extends Activity implements View.OnClickListener {

    private LinearLayout maskLinearLayout;
    /**
     * Delay in milliseconds before the timeout task is posted to run: 15000 ms, which is fifteen
     * seconds.
     */
    private final int TIMEOUT = 15000;

    private Handler mFinishHandler;
    private Runnable mFinishRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accessibility_guide_mask_activity);
        findView();
        setOnclickListener();
        init();
    }

    private void findView() {
        maskLinearLayout = (LinearLayout) findViewById(R.id.maskLinearLayout);
        ((TextView)findViewById(R.id.textView)).setTextColor(0xf0ffffff);
    }

    private void setOnclickListener() {
        maskLinearLayout.setOnClickListener(this);
    }

    private void init() {
        mFinishHandler = new Handler();
        // The task receives this activity, and finishSelf is package-visible so classes in this
        // package can call it.
        mFinishRunnable = new MaskTimeoutTask(this);
        mFinishHandler.postDelayed(mFinishRunnable, TIMEOUT);
    }

    @Override
    public void onClick(View v) {
        // The listener is only attached to the mask layout, so in practice every click delivered
        // here passes this check.
        if (R.id.maskLinearLayout == v.getId()) {
            finishSelf();
        }
    }

    /**
     * Removing the pending runnable first stops the delayed task from firing after a tap has
     * already closed the mask. The null check covers a call made before init has run.
     */
    final void finishSelf() {
        if(mFinishHandler != null) {
            mFinishHandler.removeCallbacks(mFinishRunnable);
        }
        finish();
    }
}
