package com.cms.plugin.permissions.funcscenes;

import com.cms.accessibilitysupersdk.accessibilityopen.JumpCallback;

/**
 * This callback has runnable callback on {@link #onComplete()} method.
 */
final class RunnableAccessibilityCallback implements JumpCallback {
    // Runnable callback, may be null.
    private Runnable callback;
    
    RunnableAccessibilityCallback(Runnable callback) {
        this.callback = callback;
    }
    
    /**
     * Runs the wrapped Runnable on each completion. A null callback makes completion a no-op.
     */
    @Override
    public final void onComplete() {
        if (null != callback) {
            callback.run();
        }
    }
    
}
