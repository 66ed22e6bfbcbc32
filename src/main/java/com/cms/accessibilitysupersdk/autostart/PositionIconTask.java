/*
 * Runnable posted by GuideOverlay.show that calls positionIcon with the saved rect after a short
 * delay, by which time the icon can have measured sizes.
 */
package com.cms.accessibilitysupersdk.autostart;

import android.graphics.Rect;

final class PositionIconTask implements Runnable {

    private GuideOverlay overlay;

    private Rect rect;

    PositionIconTask(GuideOverlay overlay, Rect rect) {
        this.overlay = overlay;
        this.rect = rect;
    }

    @Override
    public void run() {
        overlay.positionIcon(rect);
    }
}
