/*
 * Returns PermissionFlow's answer to whether the permission banner should be shown, boxed as a
 * Boolean; no arguments are read.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.core.PermissionFlow;

final class PermissionStateInvoker extends SimpleCommandInvoker {
    PermissionStateInvoker() {
    }

    public final Object invokeEmptyArgs() {
        return PermissionFlow.shouldShowBanner();
    }
}
