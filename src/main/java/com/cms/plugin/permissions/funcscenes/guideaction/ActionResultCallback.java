/*
 * Turns the accessibility guide's completion into a reply to the remote caller's listener, passing
 * back whether the stored cancel flag is set.
 */
package com.cms.plugin.permissions.funcscenes.guideaction;

import android.os.Bundle;

import com.alterel.security_cn.cluster.permissions.IPermissionsGuideAction;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideListener;
import com.cms.plugin.permissions.funcscenes.applock.AppLockSettings;

final class ActionResultCallback implements AccessibilityGuideListener {
    /**
     * Listener supplied by the remote caller; when null, onFinished sends nothing.
     */
    private IPermissionsGuideAction guideAction;

    ActionResultCallback(IPermissionsGuideAction guideAction) {
        this.guideAction = guideAction;
    }

    @Override
    public final void onFinished() {
        try {
            if (guideAction != null) {
                Bundle result = new Bundle();
                // The stored setting defaults to false when it is unset.
                result.putBoolean("is_click_cancel", AppLockSettings.getInstance().getBoolean("POWER_ACCELERATE_IS_CANCEL", false));
                guideAction.onFinished(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
