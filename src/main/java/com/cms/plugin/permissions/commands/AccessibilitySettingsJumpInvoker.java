/*
 * Opens the accessibility settings jump through AccessibilityFacadeActivity, converting the
 * caller's numeric entry code into GuideReport's string form first.
 */
package com.cms.plugin.permissions.commands;

import android.content.Context;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeActivity;
import com.cms.accessibilitysupersdk.report.GuideReport;

final class AccessibilitySettingsJumpInvoker extends SimpleCommandInvoker {
    AccessibilitySettingsJumpInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        if (params != null) {
            // Expects six arguments: Context, Boolean, two Runnables, an Integer entry code and a
            // final Boolean. Fewer than six throws ArrayIndexOutOfBoundsException, and only a null
            // array is skipped.
            String entry = GuideReport.toCodeString(((Integer) params[4]).intValue());
            AccessibilityFacadeActivity.jumpToAccessibilitySetting((Context) params[0], ((Boolean) params[1]).booleanValue(), (Runnable) params[2], (Runnable) params[3], entry, ((Boolean) params[5]).booleanValue());
        }
    }
}
