/*
 * Callback given to AccessibilityServicePoller by HintPopup.showAt; running it dismisses the
 * popup.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class WatcherDismissTask implements Runnable {
    private HintPopup popup;

    WatcherDismissTask(HintPopup hintPopup) {
        this.popup = hintPopup;
    }

    @Override
    public final void run() {
        popup.dismiss();
    }
}
