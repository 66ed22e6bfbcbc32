/*
 * Tap handler for the hint panel: removes the popup first, then notifies the optional listener,
 * which for GuideOverlay shows the overlay again.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
    private HintPopup popup;

    PopupClickListener(HintPopup hintPopup) {
        this.popup = hintPopup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
    }
}
