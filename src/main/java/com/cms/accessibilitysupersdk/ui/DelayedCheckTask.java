/*
 * After a delay, asks the permission manager to process the next permission when a session exists,
 * then clears the controller's flag so refreshes stop auto-finishing.
 */
package com.cms.accessibilitysupersdk.ui;

final class DelayedCheckTask implements Runnable {
    private OneKeyPermissionController controller;

    DelayedCheckTask(OneKeyPermissionController controllerParam) {
        this.controller = controllerParam;
    }

    @Override
    public final void run() {
        if (this.controller.controller != null
                && this.controller.controller.getSession() != null) {
            this.controller.controller.processNextPermission();
            this.controller.hasMorePermissionToFix = false;
        }
    }
}
