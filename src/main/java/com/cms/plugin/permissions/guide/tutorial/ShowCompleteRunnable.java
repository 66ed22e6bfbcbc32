/*
 * Runnable that calls allowDismiss on the given guide view, turning on touch dismissal from the
 * moment it runs.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class ShowCompleteRunnable implements Runnable {
    private AbstractGuideView overlay;

    ShowCompleteRunnable(AbstractGuideView w) {
        this.overlay = w;
    }

    @Override
    public final void run() {
        overlay.allowDismiss();
    }
}
