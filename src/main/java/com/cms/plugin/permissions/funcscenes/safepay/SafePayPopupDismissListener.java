/*
 * Click listener that dismisses the popup it was built with. SafePayPopup sets it on its close
 * view.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import android.view.View;

final class SafePayPopupDismissListener implements View.OnClickListener {
    private SafePayPopup popup;

    SafePayPopupDismissListener(SafePayPopup popup) {
        this.popup = popup;
    }

    @Override public final void onClick(View v) {
        popup.dismiss();
    }
}
