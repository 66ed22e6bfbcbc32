/*
 * Dismiss listener with an empty body; NotificationFixDialog installs it, so dismissing the fix
 * dialog triggers no action.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
