/*
 * DelayedAnimEndListener posts this task. When it runs and the view is not locked, it re-applies
 * the view's current on value through setOn.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class DelayedRestartTask implements Runnable {
    private DelayedAnimEndListener parent;

    DelayedRestartTask(final DelayedAnimEndListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (!this.parent.view.locked) {
            this.parent.view.setOn(this.parent.view.on);
        }
    }
}
