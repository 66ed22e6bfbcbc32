/*
 * Dismiss listener set on the tip dialog. onDismiss is empty, so closing the dialog triggers no
 * further work.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    DismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface paramDialogInterface) {
        /* 弹窗消失回调 */
    }
}
