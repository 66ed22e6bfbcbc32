/*
 * Click handler for the guide dialog from NotificationGuide2.showGuide. It branches on
 * permissionType the same way the confirm listener does: tutorial 51 for TOGGLE_NOTI, and tutorial
 * 1116 or the auto setup dialog for the other codes.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.common.rom.VivoUtils;

final class NotificationGuideSettingsListener implements View.OnClickListener
{
    private NotificationGuide2 notificationGuide2;

    NotificationGuideSettingsListener(NotificationGuide2 notificationGuide2)
    {
        this.notificationGuide2 = notificationGuide2;
    }

    @Override
    public final void onClick(final View paramView)
    {
        switch (NotificationGuide2.permissionType)
        {
            case NotificationGuide2.TOGGLE_ALL:
            case NotificationGuide2.TOGGLE_NOFE:
            case NotificationGuide2.TOGGLE_BACK:
            case NotificationGuide2.TOGGLE_AUTO:
            case NotificationGuide2.TOGGLE_NOTS:
            case NotificationGuide2.TOGGLE_NOTB:
            case NotificationGuide2.TOGGLE_ONFE:
            {
                if (VivoUtils.isVivoOs3OrLater())
                {
                    NotificationGuide2.launchTutorial(1116);

                }
                else
                {
                    // Setting this flag stops shouldShowGuide from offering the tip again until
                    // the next showGuide call clears it.
                    SettingsManager.getInstance().putBoolean(NotificationGuide2.PREF_HAS_GUIDE_AUTOSTART, true);
                    PermissionGuideManager.showAutoSetupDialog(true);
                }
                break;
            }

            case NotificationGuide2.TOGGLE_NOTI:
            {
                NotificationGuide2.launchTutorial(51);
                break;
            }
        }
        // Records the accepted type and reports OPERATION_POSITIVE before dismissing, the reverse
        // of the confirm listener's order; the dialog is reached through the guide's guideDialog
        // field.
        SettingsManager.getInstance().putInt(NotificationGuide2.PREF_HAS_SHOWN_NO_PERMS_TIP,
                               NotificationGuide2.permissionType);
        new NotificationCardEvent(NotificationCardEvent.OPERATION_POSITIVE).report();
        notificationGuide2.guideDialog.dismiss();
    }
}
