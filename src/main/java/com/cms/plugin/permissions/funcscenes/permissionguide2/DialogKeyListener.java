/*
 * Treats the back key on the guide dialog like the close icon: it runs and clears the pending
 * callback, then dismisses the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /*
     * (non-Javadoc)
     *
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface,
     * int, android.view.KeyEvent)
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the back key's down event is consumed, and returning true stops default handling.
        // The up event and all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (PermissionGuide.pendingCallback != null) {
                PermissionGuide.pendingCallback.run();
            }
            // Cleared after running so no other handler runs it again.
            PermissionGuide.pendingCallback = null;
            if (PermissionGuide.dialog != null && PermissionGuide.dialog.isShowing()) {
                PermissionGuide.dialog.dismiss();
            }
            ret = true;
        }
        return ret;
    }
}
