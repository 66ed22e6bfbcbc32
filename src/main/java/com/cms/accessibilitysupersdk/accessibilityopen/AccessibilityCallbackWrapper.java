package com.cms.accessibilitysupersdk.accessibilityopen;

/**
 * Adapts a Runnable to JumpCallback. A null Runnable makes onComplete do nothing.
 */
final class AccessibilityCallbackWrapper implements JumpCallback {
    private Runnable callback;

    AccessibilityCallbackWrapper(final Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        if (callback != null) {
            callback.run();
        }
    }
}
