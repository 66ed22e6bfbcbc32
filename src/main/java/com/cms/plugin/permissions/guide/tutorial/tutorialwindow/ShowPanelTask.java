package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

/**
 * Stops the step animation once the main panel has been swapped for the bubble
 */
final class ShowPanelTask implements Runnable {

    private GuideWindowManager owner;

    ShowPanelTask(GuideWindowManager owner_) {
        owner = owner_;
    }

    @Override
    public final void run() {
        owner.stepPanel.stopAnimation();
    }
}
