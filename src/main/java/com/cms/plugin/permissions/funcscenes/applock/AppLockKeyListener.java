/*
 * Closes the guide dialog on Back: a released Back key reports event 3 with type 1, dismisses
 * through the owner, and is consumed; all other keys pass through.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cms.plugin.permissions.report.AppLockOpenReport;

final class AppLockKeyListener implements DialogInterface.OnKeyListener {
    private AppLockGuide owner;

    AppLockKeyListener(final AppLockGuide owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only the key release is matched, so one Back press reports and dismisses once rather
        // than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            final byte type = 1;
            AppLockOpenReport.report((byte) 3, type);
            owner.dismiss();
            isHandled = true;
        }
        
        return isHandled;
    }
}
