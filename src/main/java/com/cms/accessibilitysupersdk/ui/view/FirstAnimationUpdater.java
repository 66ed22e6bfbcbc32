package com.cms.accessibilitysupersdk.ui.view;

import com.nineoldandroids.animation.ValueAnimator;

final class FirstAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private CoverImageView view;

    FirstAnimationUpdater(CoverImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.ringLayer != null) {
            view.ringLayer.progress = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
