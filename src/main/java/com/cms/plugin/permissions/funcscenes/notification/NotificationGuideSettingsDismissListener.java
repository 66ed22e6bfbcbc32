/*
 * Dismiss callback for the guide dialog from showGuide; its empty body leaves all state unchanged.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;

final class NotificationGuideSettingsDismissListener implements DialogInterface.OnDismissListener
{
    @Override
    public final void onDismiss(final DialogInterface paramDialogInterface)
    {

    }
}
