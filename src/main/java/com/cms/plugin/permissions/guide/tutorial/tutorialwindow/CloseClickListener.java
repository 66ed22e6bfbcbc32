/*
 * Click listener for the bubble's close button; a click runs GuideWindowManager.dismiss, which
 * detaches all three guide windows.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private GuideWindowManager owner;

    CloseClickListener(GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
