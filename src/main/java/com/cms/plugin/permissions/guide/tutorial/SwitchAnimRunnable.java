/*
 * Runnable that sets the activity's mSwitchAnimRoot: on EMUI 5.0 it calls setOn(false), elsewhere
 * switchOn, so the field must be set before it runs.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.common.rom.EmuiHelper;

final class SwitchAnimRunnable implements Runnable {
    private BasePermissionTutorialActivity activity;

    SwitchAnimRunnable(BasePermissionTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (EmuiHelper.isEmui50()) {
            activity.mSwitchAnimRoot.setOn(false);
        } else {
            activity.mSwitchAnimRoot.switchOn();
        }
    }
}
