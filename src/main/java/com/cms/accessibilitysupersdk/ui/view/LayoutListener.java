package com.cms.accessibilitysupersdk.ui.view;

import android.view.ViewTreeObserver;

/**
 * Builds the layers once the view has its size.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private CoverImageView view;

    LayoutListener(CoverImageView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int w = view.getWidth();
        int h = view.getHeight();
        if (view.ready || w == 0 || h == 0) {
            return;
        }
        view.width = w;
        view.height = h;
        view.coverLayer = new CoverLayer(w, h, CoverImageView.circleSize);
        view.ringLayer = new RingLayer(view.paint, w, h, CoverImageView.circleSize);
        view.gradientLayer = new GradientLayer(view.paint, w, h, CoverImageView.circleSize);
        view.ready = true;
    }
}
