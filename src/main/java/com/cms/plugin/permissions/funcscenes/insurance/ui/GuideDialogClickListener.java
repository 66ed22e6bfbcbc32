/*
 * Forwards a click on any bound button to the content's onButtonClick. It passes the clicked view
 * id and the owning GuideDialog, so the content can tell buttons apart and cancel the dialog
 * itself.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.view.View;

final class GuideDialogClickListener implements View.OnClickListener {
    private GuideDialog dialog;
    private GuideDialogContent content;

    GuideDialogClickListener(GuideDialog dialog, GuideDialogContent content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        content.onButtonClick(v.getId(), dialog);
    }
}
