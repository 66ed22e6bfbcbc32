/*
 * Callback handed to AccessibilityServicePoller by GuideOverlay.show; running it dismisses that
 * overlay.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class DialogDismissTask implements Runnable {
    private GuideOverlay overlay;

    DialogDismissTask(GuideOverlay guideOverlay) {
        overlay = guideOverlay;
    }

    @Override
    public final void run() {
        overlay.dismiss();
    }
}
