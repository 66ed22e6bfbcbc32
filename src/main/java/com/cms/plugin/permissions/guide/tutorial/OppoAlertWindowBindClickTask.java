/*
 * When run, attaches the activity's clickListener to view bk. The call throws if bk is missing
 * from the current content view, because the lookup then returns null.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

final class OppoAlertWindowBindClickTask implements Runnable {
    private OppoAlertWindowPermissionTutorialActivity activity;

    OppoAlertWindowBindClickTask(final OppoAlertWindowPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.findViewById(R.id.bk).setOnClickListener(this.activity.clickListener);
    }
}
