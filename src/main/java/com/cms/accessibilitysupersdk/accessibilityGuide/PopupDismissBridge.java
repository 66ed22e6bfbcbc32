/*
 * Links the hint popup's dismiss callback to the overlay that opened it, calling show to bring the
 * guide back.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class PopupDismissBridge implements DismissListener {
    private OverlayAnimateListener listener;

    PopupDismissBridge(OverlayAnimateListener animateListener) {
        listener = animateListener;
    }

    @Override
    public final void onDismiss() {
        listener.overlay.show();
    }
}
