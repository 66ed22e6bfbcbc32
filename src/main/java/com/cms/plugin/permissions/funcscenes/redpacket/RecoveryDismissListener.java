/*
 * Dismiss listener attached by RecoveryDialog whose onDismiss does nothing.
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.content.DialogInterface;

final class RecoveryDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
