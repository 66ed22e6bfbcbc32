/*
 * Runnable that, when run, passes the activity to the static animateFirstImageUp method of the
 * Flyme 6 tutorial activity.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class Flyme6AccessRunnable implements Runnable {
    private Flyme6AutoSetupPermissionTutorialActivity activity;

    Flyme6AccessRunnable(Flyme6AutoSetupPermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Flyme6AutoSetupPermissionTutorialActivity.animateFirstImageUp(activity);
    }
}
