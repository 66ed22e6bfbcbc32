/*
 * Passes the Context at index 0 to the accessibility facade's home-key handler; nothing is
 * returned and the arguments are not checked.
 */
package com.cms.plugin.permissions.commands;

import android.content.Context;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeBaseActivity;

final class HomeKeyResponseInvoker extends SimpleCommandInvoker {
    HomeKeyResponseInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        AccessibilityFacadeBaseActivity.responseHomeKeyEvent((Context) params[0]);
    }
}
