/*
 * When the overlay's exit animation ends, removes the overlay and opens a HintPopup at the
 * bottom-right whose dismiss listener reopens the overlay.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.Gravity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class OverlayAnimateListener extends AnimatorListenerAdapter {
    final GuideOverlay overlay;
    private int height;

    OverlayAnimateListener(GuideOverlay guideOverlay, int h) {
        overlay = guideOverlay;
        height = h;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        overlay.dismissing = false;
        overlay.dismiss();
        overlay.hintPopup = new HintPopup(overlay.context);
        overlay.hintPopup.setDismissListener(new PopupDismissBridge(this));
        // Offset is half the content height plus 3, e.g. 300 px high content gives 153 from the
        // bottom.
        overlay.hintPopup.showAt(Gravity.BOTTOM | Gravity.RIGHT, height / 2 + 3);
        overlay.dismissing = false;
    }
}
