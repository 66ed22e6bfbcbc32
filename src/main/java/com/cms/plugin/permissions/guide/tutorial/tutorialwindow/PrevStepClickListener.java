/*
 * Click listener on the bubble: it re-creates the main panel if it is missing, attaches the panel,
 * removes the bubble and restarts the step animation.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.View;

final class PrevStepClickListener implements View.OnClickListener {

    private GuideWindowManager owner;

    PrevStepClickListener(final GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.mainPanel == null) {
            owner.initMainPanel();
        }
        owner.overlayTop.attach();
        owner.overlayBottom.detach();
        owner.stepPanel.startAnimation();
    }
}
