/*
 * Posted by GuideOverlay.show; starts the helper animation with its cycle count reset, unless the
 * overlay was dismissed meanwhile.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class HelperShowTask implements Runnable {
    private GuideOverlay overlay;

    HelperShowTask(GuideOverlay guideOverlay) {
        overlay = guideOverlay;
    }

    @Override
    public final void run() {
        if (overlay.helperView != null) {
            overlay.helperView.startAnimation(true);
        }
    }
}
