package com.common.controls.widget;

final class StartRunnable implements Runnable {
    private final GradientArcProgressView view;

    StartRunnable(GradientArcProgressView view) {
        this.view = view;
    }

    /**
     * Switches the view to the rotating sweep.
     */
    @Override
    public final void run() {
        view.finish();
    }
}
