/*
 * Reports a click on any configured custom view by broadcasting action_custom_content_click with
 * that view's id; the dialog stays open.
 */
package com.common.controls.window;

import android.content.Intent;
import android.view.View;

final class CustomClickListener implements View.OnClickListener {
    private BasePopActivity mActivity;
    CustomClickListener(BasePopActivity activity){
        this.mActivity = activity;
    }
    @Override public final void onClick(View v) {
        Intent intent = new Intent("action_custom_content_click");
        if(mActivity.mDialogArgs != null) {
            // The view id is attached only once dialog arguments exist; otherwise the broadcast
            // goes out with no extra.
            intent.putExtra("extra_view_id",v.getId());
        }
        mActivity.sendOrderedBroadcast(intent, null);
    }
}
