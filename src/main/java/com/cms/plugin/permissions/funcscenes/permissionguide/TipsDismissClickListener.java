/*
 * Clears the tip UI on click: dismisses the tips popup, then hides the tip container.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

final class TipsDismissClickListener implements View.OnClickListener {
    TipsDismissClickListener() {
    }

    @Override
    public final void onClick(View v) {
        PermissionTipsHelper.removeTipsWindow();
        PermissionTipsHelper.hideTipContainer();
    }
}
