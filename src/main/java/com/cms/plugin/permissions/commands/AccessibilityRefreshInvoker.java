/*
 * Asks the accessibility background receiver to refresh its mould list for the Context passed at
 * index 0.
 */
package com.cms.plugin.permissions.commands;

import android.content.Context;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.receiver.AccessibilityBackgroundEventReceiver;

final class AccessibilityRefreshInvoker extends SimpleCommandInvoker {
    AccessibilityRefreshInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        // Callers must pass a Context at index 0; a null or empty array throws before the receiver
        // is reached.
        AccessibilityBackgroundEventReceiver.notifyAccessibilityRefreshMouldList((Context) params[0]);
    }
}
