/*
 * Click handler for the confirm dialog built in NotificationGuide2.showGuide. What it does depends
 * on the shared permissionType; it then dismisses the dialog, records the type and reports a
 * positive card event.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.common.rom.VivoUtils;

final class NotificationGuideConfirmListener implements View.OnClickListener
{
    private NotificationGuide2 notificationGuide2;

    NotificationGuideConfirmListener(NotificationGuide2 notificationGuide2)
    {
        this.notificationGuide2 = notificationGuide2;
    }

    @Override
    public final void onClick(final View paramView)
    {
        // TOGGLE_NOTI opens tutorial 51. The seven other codes start tutorial 1116 when
        // isVivoOs3OrLater is true; otherwise they set PREF_HAS_GUIDE_AUTOSTART, which makes
        // shouldShowGuide return false until showGuide clears it, and open the auto setup dialog.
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
        // Dismisses through the guide's field, which holds the dialog showGuide built last.
        notificationGuide2.confirmDialog.dismiss();
        SettingsManager.getInstance().putInt(NotificationGuide2.PREF_HAS_SHOWN_NO_PERMS_TIP,
                               NotificationGuide2.permissionType);
        new NotificationCardEvent(NotificationCardEvent.OPERATION_POSITIVE).report();
    }
}
