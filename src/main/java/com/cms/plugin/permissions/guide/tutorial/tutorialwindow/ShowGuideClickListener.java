/*
 * Click listener on the main panel: it builds the bubble if it is missing, attaches the bubble and
 * detaches the panel.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.view.View;

final class ShowGuideClickListener implements View.OnClickListener {

    private GuideWindowManager owner;

    ShowGuideClickListener(GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.bubbleLayout == null) {
            owner.initBubble();
        }
        owner.overlayBottom.attach();
        owner.overlayTop.detach();

        // ShowPanelTask stops the step animation; it is posted with a 5 ms delay, so it runs after
        // this click has been handled.
        owner.mainPanel.postDelayed(new ShowPanelTask(owner), 5);
    }
}
