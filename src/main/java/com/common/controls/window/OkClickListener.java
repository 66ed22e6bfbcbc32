/*
 * Broadcasts action_on_ok_click with the last shown dialog's id; unlike cancel, it does not
 * dismiss the dialog or finish the activity.
 */
package com.common.controls.window;

import android.content.Intent;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
    private BasePopActivity mActivity;
    OkClickListener(BasePopActivity activity){
        this.mActivity = activity;
    }
    @Override public final void onClick(View v) {
        Intent intent = new Intent("action_on_ok_click");
        if (mActivity.mDialogArgs != null) {
            intent.putExtra("extra_unique_id_code", mActivity.mLastUniqueIdCode);
        }
        mActivity.sendOrderedBroadcast(intent, null);
    }
}
