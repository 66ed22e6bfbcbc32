/*
 * Builds and shows an accessibility guide dialog from a three-element array holding a context, a
 * ready callback and a click callback. The two runnables are wrapped in a DualRunnableCallback.
 */
package com.cms.plugin.permissions.funcscenes.accelerate;

import android.app.Dialog;
import android.content.Context;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;

public final class AccelerateDialogHelper {
    public static Dialog createAccelerateDialog(final Object... args) {
        Dialog dialog = null;
        // Any other length, or a null array, returns null and shows nothing. Elements are cast
        // unchecked, so a wrong type throws ClassCastException.
        if (args != null && args.length == 3) {
            final Context context = (Context) args[0];
            final Runnable callbackOnReady = (Runnable) args[1];
            final Runnable callbackOnClick = (Runnable) args[2];

            AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(context, new DualRunnableCallback(callbackOnReady, callbackOnClick));
            guideDialog.show();
            dialog = guideDialog;
        }
        return dialog;
    }
}
