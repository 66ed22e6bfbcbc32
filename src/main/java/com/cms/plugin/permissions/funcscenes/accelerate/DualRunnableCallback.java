/*
 * Adapts two Runnables to the guide dialog listener: onReady runs the first and onActionClicked
 * runs the second. A null runnable makes that event do nothing.
 */
package com.cms.plugin.permissions.funcscenes.accelerate;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;

final class DualRunnableCallback implements GuideDialogListener {
    /**
     * AccelerateDialogHelper passes its ready callback here, so this runs on onReady.
     */
    private Runnable confirmRunnable;
    private Runnable cancelRunnable;

    DualRunnableCallback(Runnable confirmRunnable, Runnable cancelRunnable) {
        this.confirmRunnable = confirmRunnable;
        this.cancelRunnable = cancelRunnable;
    }

    @Override
    public final void onReady() {
        if (null != confirmRunnable) {
            confirmRunnable.run();
        }
    }

    @Override
    public final void onActionClicked() {
        if (null != cancelRunnable) {
            cancelRunnable.run();
        }
    }
}
