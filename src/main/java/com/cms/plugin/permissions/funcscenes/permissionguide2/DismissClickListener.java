/*
 * Handles the close icon. It runs the pending callback, clears it so no other handler repeats it,
 * and dismisses the shared dialog if it is still showing.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide2;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        if (PermissionGuide.pendingCallback != null) {
            PermissionGuide.pendingCallback.run();
        }
        PermissionGuide.pendingCallback = null;
        if (PermissionGuide.dialog != null && PermissionGuide.dialog.isShowing()) {
            PermissionGuide.dialog.dismiss();
        }
    }
}
