/*
 * Answers a no-argument query with AccessibilityGuideManager's verdict on whether the permission
 * guide should be shown, returned as the invoker's Object result.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;

final class AccessibilityQueryInvoker extends SimpleCommandInvoker {
    AccessibilityQueryInvoker() {
    }

    public final Object invokeEmptyArgs() {
        return AccessibilityGuideManager.shouldShowPermissionGuide();
    }
}
