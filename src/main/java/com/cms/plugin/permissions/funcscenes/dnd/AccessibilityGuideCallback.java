/*
 * Dialog listener for the accessibility guide dialog. Nothing happens when the dialog is ready.
 * When the action button is clicked, it sends the saved guide action to
 * DefendServiceGuideIntentService with the saved context.
 */
package com.cms.plugin.permissions.funcscenes.dnd;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

final class AccessibilityGuideCallback implements GuideDialogListener {
    private Context context;
    private String action;
    AccessibilityGuideCallback(Context paramContext, String paramString) {
        this.context = paramContext;
        this.action = paramString;
    }
    @Override
    public final void onReady() { }

    @Override
    public final void onActionClicked() {
        DefendServiceGuideIntentService.guideActionInDefendService(this.context, action);
    }
}
