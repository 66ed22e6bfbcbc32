/*
 * Click listener that finishes the activity when the view id is the close button hd or any of ig,
 * ih and ii; both branches do the same, and clicks from any other id are ignored.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

final class FinishClickListener implements View.OnClickListener {
    private BasePermissionTutorialActivity activity;

    FinishClickListener(BasePermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.hd:
                activity.finish();
                break;
            case R.id.ig:
            case R.id.ih:
            case R.id.ii:
                activity.finish();
                break;
        }
    }
}
