/*
 * Adapts the accessibility guide's dialog callbacks: an action click hands the context, delegate
 * and view captured at construction to GuideDialogs.finishAccessibilityGuide.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;

final class AccessibilityCallbackAdapter implements GuideDialogListener {

    private Context context;
    private View.OnClickListener delegate;
    private View view;

    AccessibilityCallbackAdapter(Context context, View.OnClickListener delegate, View view) {
        this.context = context;
        this.delegate = delegate;
        this.view = view;
    }

    @Override
    public final void onActionClicked() {
        GuideDialogs.finishAccessibilityGuide(context, delegate, view);
    }

    /**
     * Readiness needs no handling here, so only the action click moves the guide forward.
     */
    @Override
    public final void onReady() {
    }
}
