/*
 * Runs when a dialog appears. It records that request's id as mLastUniqueIdCode, which every later
 * event broadcast carries, then broadcasts action_on_show_for_activity with that id.
 */
package com.common.controls.window;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

final class DialogShowListener implements DialogInterface.OnShowListener {

    private BasePopActivity mActivity;

    DialogShowListener(BasePopActivity activity){
        this.mActivity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (BasePopActivity.DEBUG) {
            Log.d(BasePopActivity.TAG, "OnShowListener sendOnShowEvent");
        }
        if(mActivity.mDialogArgs != null){
            mActivity.mLastUniqueIdCode = mActivity.mDialogArgs.getActivityDlgUniqueIdCode();
        }
        Intent intent = new Intent("action_on_show_for_activity");
        if (mActivity.mDialogArgs != null) {
            intent.putExtra("extra_unique_id_code", mActivity.mLastUniqueIdCode);
        }
        mActivity.sendOrderedBroadcast(intent, null);
    }
}
