/*
 * Starts the accessibility guide from a dialog click and then closes the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.common.controls.dialog.NoticeDialogApi;

final class ShowGuideClickListener implements View.OnClickListener {

    private Context context;
    private View.OnClickListener delegate;
    private NoticeDialogApi dialog;

    ShowGuideClickListener(Context context, View.OnClickListener delegate, NoticeDialogApi dialog) {
        this.context = context;
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed rather than a stored one, and unlike the sibling listeners
        // here a null dialog is tolerated.
        GuideDialogs.showAccessibilityGuide(context, delegate, v);

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
