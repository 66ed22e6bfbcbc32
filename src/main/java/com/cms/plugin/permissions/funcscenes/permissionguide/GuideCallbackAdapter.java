/*
 * Bridges GuideCallback completion to GuideDialogs.finishAccessibilityGuide with the context,
 * delegate and view captured at construction, the same finishing step AccessibilityCallbackAdapter
 * uses.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.guide.GuideCallback;

final class GuideCallbackAdapter implements GuideCallback {
    private Context context;
    private View.OnClickListener delegate;
    private View view;

    GuideCallbackAdapter(Context context, View.OnClickListener delegate, View view) {
        this.context = context;
        this.delegate = delegate;
        this.view = view;
    }

    @Override
    public final void onFinished() {
        GuideDialogs.finishAccessibilityGuide(context, delegate, view);
    }
}
