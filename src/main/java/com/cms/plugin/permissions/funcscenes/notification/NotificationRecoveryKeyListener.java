/*
 * Back-key handler for the recovery dialog: releasing back dismisses
 * NotificationRecoveryGuide.dialog and returns true, while the press and other keys return false
 * and stay unconsumed. The dialog is non-null here, because show creates it before attaching this
 * listener.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NotificationRecoveryKeyListener implements DialogInterface.OnKeyListener
{
    private NotificationRecoveryGuide recoveryGuide;

    NotificationRecoveryKeyListener(NotificationRecoveryGuide recoveryGuide)
    {
        this.recoveryGuide = recoveryGuide;
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode,
                               final KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            recoveryGuide.dialog.dismiss();
            handled = true;
        }
        return handled;
    }
}
