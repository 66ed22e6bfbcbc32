/*
 * Click listener for the main panel's button: it builds the bubble if it is missing, attaches the
 * bubble and detaches the panel.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.View;

final class StartGuideClickListener implements View.OnClickListener {

    private GuideWindowManager owner;

    StartGuideClickListener(final GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.bubbleLayout == null) {
            owner.initBubble();
        }
        owner.overlayBottom.attach();
        owner.overlayTop.detach();

        // The delayed ShowPanelTask stops the step animation after this click has been handled.
        owner.mainPanel.postDelayed(new ShowPanelTask(owner), 5);
    }
}
