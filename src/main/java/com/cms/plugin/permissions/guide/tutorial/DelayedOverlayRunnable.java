/*
 * Runnable that calls switchOn on the given guide view's switchView when it runs, doing nothing if
 * that view is null.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class DelayedOverlayRunnable implements Runnable {
    private AbstractGuideView overlay;

    DelayedOverlayRunnable(AbstractGuideView w) {
        this.overlay = w;
    }

    @Override
    public final void run() {
        if (overlay.switchView != null) {
            overlay.switchView.switchOn();
        }
    }
}
