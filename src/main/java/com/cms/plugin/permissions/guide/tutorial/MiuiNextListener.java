/*
 * Click listener that advances the MIUI tutorial to its next guide when antiHarassMode is set, and
 * otherwise finishes the activity; the flag is read at click time.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

final class MiuiNextListener implements View.OnClickListener {
    private MIUIAlertWindowPermissionTutorialActivity activity;

    MiuiNextListener(MIUIAlertWindowPermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.antiHarassMode) {
            activity.showNextGuide();
        } else {
            activity.finish();
        }
    }
}
