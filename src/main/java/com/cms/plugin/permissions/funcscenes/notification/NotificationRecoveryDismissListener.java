/*
 * Dismiss callback for the recovery dialog; its empty body changes no state.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;

final class NotificationRecoveryDismissListener implements DialogInterface.OnDismissListener
{
    @Override
    public final void onDismiss(final DialogInterface dialogInterface)
    {

    }
}
