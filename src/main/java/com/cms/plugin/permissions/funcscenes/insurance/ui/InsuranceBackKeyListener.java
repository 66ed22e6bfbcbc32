/*
 * Intercepts the back key on a dialog shown by the insurance permission activity. On key press it
 * calls the activity's handleBackKey and consumes the event; all other keys are passed through.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监听器
 */
final class InsuranceBackKeyListener implements DialogInterface.OnKeyListener {
    private InsurancePermissionActivity activity;

    InsuranceBackKeyListener(InsurancePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts on ACTION_DOWN, whereas GuideDialogKeyListener reacts to ACTION_UP; the matching up
        // event returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            InsurancePermissionActivity.handleBackKey(activity);
            return true;
        }

        return false;
    }
}
