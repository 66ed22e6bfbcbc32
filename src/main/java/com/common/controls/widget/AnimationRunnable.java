package com.common.controls.widget;

final class AnimationRunnable implements Runnable {
    private final GradientArcProgressView view;

    AnimationRunnable(GradientArcProgressView view) {
        this.view = view;
    }

    /**
     * Advances the sweep by 6 degrees per frame and redraws, which posts the next step.
     */
    @Override
    public final void run() {
        view.angle = (view.angle + 6) % 360;
        view.invalidate();
    }
}
