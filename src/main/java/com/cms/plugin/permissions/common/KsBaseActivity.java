/*
 * Base activity that removes the title bar on create, tracks whether it sits between onResume and
 * onPause, finishes directly on back press, and exposes the argument bundle stored under the
 * intent extra "BaseAct_argvs" plus a status-bar colour setter.
 */
package com.cms.plugin.permissions.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.common.utils.StatusBarHelper;

public class KsBaseActivity extends Activity {

    public Context getContext() {
        return this;
    }

    private boolean resumed = false;

    private boolean firstLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so subclasses should call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (firstLaunch) {
            firstLaunch = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * True only between onResume and onPause, that is, while the activity is in the foreground.
     */
    protected boolean isShow() {
        return resumed;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public Bundle getBundle() {
        // Returns null when the launching intent has no bundle under this key.
        return getIntent().getBundleExtra("BaseAct_argvs");
    }

    public void setStatusBarColor(int color) {
        // color is a colour resource id, resolved to an ARGB value before it is handed to
        // StatusBarHelper.
        StatusBarHelper.setColor(KsBaseActivity.this, getResources().getColor(color));
    }

}
