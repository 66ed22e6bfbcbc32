/*
 * Click handler that closes a VivoNotificationTutorialActivity by calling finish on the activity
 * given to its constructor.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class CloseTutorialListener implements View.OnClickListener {
    private VivoNotificationTutorialActivity activity;

    CloseTutorialListener(VivoNotificationTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
