/*
 * Callback given to the CLOSE_SYSTEM_DIALOGS receiver by GuideOverlay.show; running it dismisses
 * the overlay.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class HomeDismissTask implements Runnable {
    private GuideOverlay overlay;

    HomeDismissTask(GuideOverlay guideOverlay) {
        overlay = guideOverlay;
    }

    @Override
    public final void run() {
        overlay.dismiss();
    }
}
