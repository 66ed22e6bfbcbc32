/*
 * Click handler whose onClick finishes the given tutorial activity, acting the same as the close
 * listener.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class VivoNotificationTutorialFinishListener implements View.OnClickListener
{

    private VivoNotificationTutorialActivity activity;

    VivoNotificationTutorialFinishListener(VivoNotificationTutorialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
