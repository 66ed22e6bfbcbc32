/*
 * Opens the system accessibility settings page through the accessibility SDK, and wraps the
 * caller's Runnable so that it runs when the SDK reports that the jump is complete.
 */
package com.cms.plugin.permissions.funcscenes;

import android.content.Context;

import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeActivity;
import com.cms.accessibilitysupersdk.accessibilityopen.JumpCallback;
import com.cms.accessibilitysupersdk.report.GuideReport;

/**
 * Jump to accessibility setting page.
 */
public final class AccessibilityJumpScene {
    
    /**
     * Arguments must come in this order: Context, Runnable, Integer reason. A wrong type throws
     * ClassCastException, and a null reason throws on unboxing.
     */
    public static void launch(Object... params) {
        Context context = (Context) params[0];
        Runnable callback = (Runnable) params[1];
        int reason = (Integer) params[2];
        
        JumpCallback jumpCallback = new RunnableAccessibilityCallback(callback);
        AccessibilityFacadeActivity.jumpToAccessibilitySetting(
                context, true, jumpCallback, GuideReport.toCodeString(reason));
    }
}
