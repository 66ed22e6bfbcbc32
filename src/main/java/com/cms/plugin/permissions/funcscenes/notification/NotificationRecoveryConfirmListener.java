/*
 * Confirm click for NotificationRecoveryGuide's dialog. It calls markFrom5EntryToPanel unless
 * isChangeNotificationFunction is already true, asks DefendServiceGuideIntentService to run the
 * notification-recovery guide action, dismisses the dialog and reports state 2.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

final class NotificationRecoveryConfirmListener implements View.OnClickListener
{
    private NotificationRecoveryGuide recoveryGuide;

    NotificationRecoveryConfirmListener(NotificationRecoveryGuide recoveryGuide)
    {
        this.recoveryGuide = recoveryGuide;
    }

    @Override
    public final void onClick(final View view)
    {
        if (!NotificationSettings.getInstance().isChangeNotificationFunction())
        {
            NotificationSettings.getInstance().markFrom5EntryToPanel();
        }
        DefendServiceGuideIntentService.guideActionInDefendService(
            recoveryGuide.context, DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_RECOVERY
        );
        recoveryGuide.dialog.dismiss();

        // Reported after dismissal; reportState reads the listener and self-test state at that
        // moment, so it may report nothing.
        NotificationRecoveryGuide.reportState((byte) 2);
    }
}
