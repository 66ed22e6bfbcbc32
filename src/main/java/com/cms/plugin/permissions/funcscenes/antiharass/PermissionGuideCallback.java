/*
 * Accessibility guide listener that, once the guide finishes, records last-open entry 101 and asks
 * DefendServiceGuideIntentService for the anti-harass permission action with the application
 * context. This matches the default branch of GuideDispatchCallback but sends no report.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideListener;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

final class PermissionGuideCallback implements AccessibilityGuideListener {

    @Override
    public final void onFinished() {
        NotificationSettings.getInstance();
        NotificationSettings.setLastestOpenEntry(101);
        Context context = PermissionsApplication.getAppContext();
        DefendServiceGuideIntentService.guideActionInDefendService(context,
                DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
    }
}
