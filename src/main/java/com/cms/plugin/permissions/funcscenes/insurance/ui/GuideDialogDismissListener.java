/*
 * Reports each dismissal of a GuideDialog to its content, including whether the back key caused
 * it. It then clears the flag so the next dismissal starts from false.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.content.DialogInterface;

final class GuideDialogDismissListener implements DialogInterface.OnDismissListener {
    private GuideDialog dialog;
    private GuideDialogContent content;

    GuideDialogDismissListener(GuideDialog dialog, GuideDialogContent content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // this.dialog is the GuideDialog wrapper, not the DialogInterface passed in.
        content.onDismissed(this.dialog.dismissedByBackKey);
        this.dialog.dismissedByBackKey = false;
    }
}
