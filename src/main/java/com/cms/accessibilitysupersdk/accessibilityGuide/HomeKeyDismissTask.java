/*
 * Callback given to the CLOSE_SYSTEM_DIALOGS receiver by HintPopup.showAt; running it dismisses
 * the popup.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class HomeKeyDismissTask implements Runnable {
    private HintPopup popup;

    HomeKeyDismissTask(HintPopup hintPopup) {
        this.popup = hintPopup;
    }

    @Override
    public final void run() {
        popup.dismiss();
    }
}
