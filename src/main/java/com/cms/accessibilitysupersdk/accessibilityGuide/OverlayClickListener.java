/*
 * Close-button handler that starts the overlay's exit animation once, ignoring taps until
 * OverlayAnimateListener clears the dismissing flag.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.View;

final class OverlayClickListener implements View.OnClickListener {
    private GuideOverlay overlay;

    OverlayClickListener(GuideOverlay guideOverlay) {
        overlay = guideOverlay;
    }

    @Override
    public final void onClick(View v) {
        if (!overlay.dismissing) {
            overlay.dismissing = true;
            overlay.animateOut();
        }
    }
}
