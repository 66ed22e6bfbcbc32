package com.cms.accessibilitysdk.window;

import android.content.Context;

import com.cms.accessibilitysupersdk.accessibilityGuide.AccessibilityGuideOverlay;

/**
 * Shows one accessibility guide overlay at a time for the old SDK's show/hide broadcasts.
 */
public final class AccessibilityPopWindowController {
    private static AccessibilityGuideOverlay overlay;

    public static void show(Context context) {
        if (overlay == null) {
            overlay = new AccessibilityGuideOverlay(context.getApplicationContext());
        }
        overlay.show();
    }

    public static void hide() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }
}
