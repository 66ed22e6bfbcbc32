/*
 * Clears PermissionGuide's shared dialog reference on dismissal, so handlers that null-check it
 * skip a dialog that is already gone.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.
     * DialogInterface)
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionGuide.dialog = null;
    }
}
