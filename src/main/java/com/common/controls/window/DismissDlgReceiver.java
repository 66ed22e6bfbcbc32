/*
 * Lets other code close the dialog and its activity by broadcasting
 * action_dismiss_dlg_for_activity. BasePopActivity registers it in onCreate and unregisters it
 * once finishing; other actions are ignored.
 */
package com.common.controls.window;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class DismissDlgReceiver extends BroadcastReceiver {

    private BasePopActivity mActivity;

    DismissDlgReceiver(BasePopActivity activity){
        super();
        mActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (BasePopActivity.DEBUG) {
                Log.d(BasePopActivity.TAG, "mDismissDlgReceiver 又外部使用者触发消失弹窗");
            }
            String action = intent.getAction();
            if (action.equals("action_dismiss_dlg_for_activity")) {
                //外部触发隐藏弹窗，同时销毁Activity
                mActivity.dismissDlgAndActivity();
            }
        }
    }
}
