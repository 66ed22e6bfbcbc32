/*
 * Finishes the controller's activity when run, posted by the controller's finishActivityDelayed
 * after its delay.
 */
package com.cms.accessibilitysupersdk.ui;

final class FinishActivityTask implements Runnable {
    private OneKeyPermissionController controller;
    FinishActivityTask(OneKeyPermissionController controllerParam) {
        this.controller = controllerParam;
    }

    @Override
    public final void run() {
        this.controller.activity.finish();
    }
}
