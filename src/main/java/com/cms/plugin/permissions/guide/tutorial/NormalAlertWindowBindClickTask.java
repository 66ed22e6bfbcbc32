/*
 * When run, hands the activity's clickListener to view bk. bk must already be in the content view,
 * because findViewById returns null otherwise and the call throws.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

final class NormalAlertWindowBindClickTask implements Runnable {
    private NormalAlertWindowPermissionTutorialActivity activity;

    NormalAlertWindowBindClickTask(final NormalAlertWindowPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.findViewById(R.id.bk).setOnClickListener(this.activity.clickListener);
    }
}
