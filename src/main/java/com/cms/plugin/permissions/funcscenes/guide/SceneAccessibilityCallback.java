/*
 * Dialog listener that GuideDispatcher.handleGuideIntent uses when the reorder-tasks permission is
 * missing. It reports dialog 305 with 1 when ready and with 2 on the action click. On the click it
 * then sends the stat with false and starts the guide service with the scene's mapped code.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

final class SceneAccessibilityCallback implements GuideDialogListener {
    private Context context;
    private int scene;
    SceneAccessibilityCallback(Context paramContext, int paramInt) {
        this.context = paramContext;
        this.scene = paramInt;
    }

    @Override
    public final void onReady() {
        DialogReport.report(305, (byte) 1);
    }
    @Override
    public final void onActionClicked() {
        DialogReport.report(305, (byte) 2);
        AccessibilityHelper.sendStat(false, 201);
        GuideDispatcher.startGuideService(this.context, GuideDispatcher.mapSceneToCode(this.scene));
    }
}
