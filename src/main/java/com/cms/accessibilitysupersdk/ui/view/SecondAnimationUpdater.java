package com.cms.accessibilitysupersdk.ui.view;

import com.nineoldandroids.animation.ValueAnimator;

final class SecondAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private CoverImageView view;

    SecondAnimationUpdater(CoverImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.gradientLayer != null) {
            view.gradientLayer.progress = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
