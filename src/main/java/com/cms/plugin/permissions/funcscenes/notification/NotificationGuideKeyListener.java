/*
 * Back-key handler for the confirm dialog. When the back key is released it dismisses
 * NotificationGuide2.confirmDialog and returns true to consume the event; the key press and every
 * other key return false and stay unconsumed.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NotificationGuideKeyListener implements DialogInterface.OnKeyListener
{
    private NotificationGuide2 notificationGuide2;

    NotificationGuideKeyListener(NotificationGuide2 notificationGuide2)
    {
        this.notificationGuide2 = notificationGuide2;
    }

    @Override
    public final boolean onKey(final DialogInterface paramDialogInterface, final int keyCode,
                               final KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            notificationGuide2.confirmDialog.dismiss();
            handled = true;
        }
        return handled;
    }
}
