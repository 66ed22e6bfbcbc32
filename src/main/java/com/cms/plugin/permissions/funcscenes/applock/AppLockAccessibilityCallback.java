/*
 * Reacts to the accessibility guide dialog. When the dialog is ready it reports case 813 with
 * operation 1. When its action is clicked it records open entry 110, starts the guided permission
 * flow, then reports case 813 with operation 2.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.report.DialogReport;

final class AppLockAccessibilityCallback implements GuideDialogListener {
    private boolean showAsFirst;
    
    AppLockAccessibilityCallback(final boolean showAsFirst) {
        this.showAsFirst = showAsFirst;
    }
    
    @Override
    public final void onReady() {
        final int CASE_ID = 813;
        final byte OP_TYPE = 1;
        
        DialogReport.report(CASE_ID, OP_TYPE);
    }
    
    @Override
    public final void onActionClicked() {
        NotificationSettings.getInstance().setLastestOpenEntry(110);
        // showAsFirst is forwarded unchanged from the constructor, so this path starts the flow
        // the same way AppLockGuideCallback does.
        PermissionFlow.startPermissionFlowWithGuide(null, showAsFirst);
        
        final int CASE_ID = 813;
        final byte OP_TYPE = 2;
        
        DialogReport.report(CASE_ID, OP_TYPE);
    }
}
