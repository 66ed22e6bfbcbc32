/*
 * Finishes an accessibility guide started by AntiHarassGuide.showGuide, which passes in the guide
 * type and restriction state. It first reports the finish and then picks the next step by guide
 * type. Types 9 and 10 stay within the anti-harass cards and dialogs. Type 11 records entry 214
 * and requests the family permission service action. Every other type records entry 101 and
 * requests the anti-harass permission action.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideListener;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

final class GuideDispatchCallback implements AccessibilityGuideListener {

    private byte actionCode;
    private byte subCode;

    GuideDispatchCallback(byte actionCode, byte subCode) {
        this.actionCode = actionCode;
        this.subCode = subCode;
    }

    @Override
    public final void onFinished() {
        // Phase 1 with the original type and state is reported only when the notification listener
        // is on. Otherwise a fixed report with type 5 and state 3 is sent at phase 2 instead.
        if (NotifyListenerUtil.isNotificationListenerEnabled()) {
            AntiHarassGuide.logAction(actionCode, subCode, (byte) 1);
        } else {
            AntiHarassGuide.logAction((byte) 5, (byte) 3, (byte) 2);
        }
        if (actionCode == 9) {
            AntiHarassGuide2.showCombinationCard(actionCode, true);
        } else if (actionCode == 10) {
            AntiHarassDialogs.showRequiredPermissionGuide();
        } else if (actionCode == 11) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(214);
            Context context = PermissionsApplication.getAppContext();
            DefendServiceGuideIntentService.guideActionInDefendService(context,
                    DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_FAMILY_PERMISSION);
        } else {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(101);
            Context context = PermissionsApplication.getAppContext();
            DefendServiceGuideIntentService.guideActionInDefendService(context,
                    DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
        }
    }
}
