package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

/**
 * Finishes UPFlymeAlertWindowPermissionTutorialActivity only when the clicked view's id is bk. A
 * click from any other view matches no case and does nothing.
 */
final class UpFlymeCloseClickListener implements View.OnClickListener {
    private UPFlymeAlertWindowPermissionTutorialActivity activity;

    UpFlymeCloseClickListener(final UPFlymeAlertWindowPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bk:
                this.activity.finish();
                break;
        }
    }
}
