package com.cms.plugin.permissions.guide;

/**
 * Hands the accessibility-settings completion on to a GuideCallback.
 */
final class GuideCallbackRunnable implements Runnable {
    private GuideCallback callback;

    GuideCallbackRunnable(GuideCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
