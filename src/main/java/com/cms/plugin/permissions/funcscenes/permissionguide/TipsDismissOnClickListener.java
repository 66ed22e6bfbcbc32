/*
 * Click handler that removes the tips popup and then hides the last tip container; popup errors
 * are caught, so hiding still runs.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

final class TipsDismissOnClickListener implements View.OnClickListener {
    TipsDismissOnClickListener() {
    }

    @Override
    final public void onClick(View v) {
        PermissionTipsHelper.removeTipsWindow();
        PermissionTipsHelper.hideTipContainer();
    }
}
