/*
 * Forwards an accessibility event, together with the service that received it, to the shared
 * EventDispatcher instance; nothing is returned.
 */
package com.cms.plugin.permissions.commands;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.core.EventDispatcher;

final class AccessibilityEventInvoker extends SimpleCommandInvoker {
    AccessibilityEventInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        // Any other argument count, or a null array, is silently ignored. Index 0 must hold the
        // AccessibilityService and index 1 the event, or the casts throw ClassCastException.
        if (params != null && params.length == 2) {
            AccessibilityService accessibilityService = (AccessibilityService) params[0];
            AccessibilityEvent accessibilityEvent = (AccessibilityEvent) params[1];
            EventDispatcher.getInstance().dispatchEvent(accessibilityService, accessibilityEvent);
        }
    }
}
