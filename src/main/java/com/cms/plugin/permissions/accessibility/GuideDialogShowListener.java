/*
 * Starts the dialog's slide animation on guideView each time the dialog is shown. Both fields are
 * assigned in the dialog's onCreate, which runs before the show callback.
 */
package com.cms.plugin.permissions.accessibility;

import android.content.DialogInterface;

final class GuideDialogShowListener implements DialogInterface.OnShowListener {
        private AccessibilityGuideDialog dialog;

        GuideDialogShowListener(AccessibilityGuideDialog paramAccessibilityGuideDialog)
        {
            this.dialog = paramAccessibilityGuideDialog;
        }

        public final void onShow(DialogInterface paramDialogInterface)
        {
            this.dialog.guideView.startAnimation(this.dialog.slideAnimation);
        }
    }
