/*
 * Reports whether the accessibility SDK supports this device. It returns false early when the
 * cloud SDK switch is off.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.util.CloudSwitchReader;
import com.cms.plugin.permissions.PermissionsApplication;

/**
 * sdk是否支持该机型的无障碍开启
 */

final class SuperSdkStateCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        // The switch is checked first, so AccessibilityEventManager is never obtained or queried
        // while the switch is off.
        if (!CloudSwitchReader.isSdkSwitchOn(PermissionsApplication.getAppContext())) {
            return false;
        }

        return AccessibilityEventManager.getInstance(PermissionsApplication.getAppContext()).isSupported(PermissionsApplication.getAppContext());
    }
}
