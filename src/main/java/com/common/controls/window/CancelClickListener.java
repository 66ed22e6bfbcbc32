/*
 * On cancel, broadcasts action_on_cancel_click with the last shown dialog's id, then dismisses the
 * dialog and finishes the activity, which sends action_on_dismiss in turn.
 */
package com.common.controls.window;

import android.content.Intent;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private BasePopActivity mActivity;

    CancelClickListener(BasePopActivity activity){
        mActivity = activity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("action_on_cancel_click");
        if(mActivity.mDialogArgs != null) {
            intent.putExtra("extra_unique_id_code", mActivity.mLastUniqueIdCode);
        }
        mActivity.sendOrderedBroadcast(intent, null);

        mActivity.dismissDlgAndActivity();
    }
}
