/*
 * Handles MENU and BACK key-down for the dialog when the request asked for a back-press listener.
 * It broadcasts action_on_back_key_click with the last shown id, dismisses the dialog and finishes
 * the activity. Returning true consumes the key so the default cancel does not also run; other
 * keys and key-up events pass through.
 */
package com.common.controls.window;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {

    private BasePopActivity mActivity;

    DialogKeyListener(BasePopActivity activity){
        this.mActivity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean isHandle = false;
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) { // 拦截MENU和BACK
            isHandle = true;
            Intent intent = new Intent("action_on_back_key_click");
            if (mActivity.mDialogArgs != null) {
                intent.putExtra("extra_unique_id_code", mActivity.mLastUniqueIdCode);
            }
            mActivity.sendOrderedBroadcast(intent, null);
            mActivity.dismissDlgAndActivity();
        }
        return isHandle;
    }
}
