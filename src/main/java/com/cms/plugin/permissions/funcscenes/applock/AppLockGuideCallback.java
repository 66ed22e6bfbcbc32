/*
 * Continues after the notify tutorial finishes: records open entry 110 and starts the guided
 * permission flow with showAsFirst, the same steps the click listener takes directly when no
 * tutorial is needed.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.guide.GuideCallback;

final class AppLockGuideCallback implements GuideCallback {
    private boolean showAsFirst;
    
    AppLockGuideCallback(final boolean showAsFirst) {
        this.showAsFirst = showAsFirst;
    }
    
    @Override
    public final void onFinished() {
        NotificationSettings.getInstance().setLastestOpenEntry(110);
        PermissionFlow.startPermissionFlowWithGuide(null, showAsFirst);
    }
}
