package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

/**
 * Finishes the activity on any click, whatever view it is attached to, unlike
 * NormalAlertWindowCloseClickListener, which checks for bk.
 */
final class NormalAlertWindowCloseListener implements View.OnClickListener {
    private NormalAlertWindowPermissionTutorialActivity activity;

    NormalAlertWindowCloseListener(final NormalAlertWindowPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
