/*
 * Runnable posted by GuideOverlay.show that calls positionText with the saved rect after a short
 * delay, by which time the text can have measured sizes.
 */
package com.cms.accessibilitysupersdk.autostart;

import android.graphics.Rect;

final class PositionTextTask implements Runnable {

    private GuideOverlay overlay;

    private Rect rect;

    PositionTextTask(GuideOverlay overlay, Rect rect) {
        this.overlay = overlay;
        this.rect = rect;
    }

    @Override
    public void run() {
        overlay.positionText(rect);
    }
}
