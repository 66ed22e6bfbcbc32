/*
 * Click handler that closes the tutorial by calling finish on the VivoNotificationTutorialActivity
 * passed to its constructor; it keeps no other state.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class VivoNotificationTutorialCloseListener implements View.OnClickListener
{
    private VivoNotificationTutorialActivity activity;

    VivoNotificationTutorialCloseListener(VivoNotificationTutorialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // Close
        activity.finish();
    }

}
