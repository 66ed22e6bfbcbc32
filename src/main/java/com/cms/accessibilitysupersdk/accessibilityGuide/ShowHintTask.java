/*
 * Reveals the hint popup and slides its clickable panel in from the right.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

final class ShowHintTask implements Runnable {
    private HintPopup popup;

    ShowHintTask(HintPopup hintPopup) {
        this.popup = hintPopup;
    }

    @Override
    public final void run() {
        // The popup may have been dismissed before this posted task runs, leaving hintView null.
        if (popup.hintView != null) {
            popup.hintView.setVisibility(View.VISIBLE);
            ViewGroup hView = (ViewGroup) popup.hintView.findViewById(R.id.gs);
            // slide the hint in from the right edge
            ViewHelper.setTranslationX(hView, hView.getWidth());
            // Slides to its laid-out position over 200 ms, slowing near the end.
            ViewPropertyAnimator.animate(hView)
                    .translationX(0)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }
}
