/*
 * Shows a single reminder dialog asking whether autostart has been enabled. It appears only when
 * "has_guide_autostart" is true and "has_open_autostart" is false. The attached listeners share
 * the dialog field: confirming stores that autostart is open, while dismissal or a back-key
 * release clears the guide flag. Either way the reminder stays hidden until the guide flag is set
 * again.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.app.Activity;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

public final class AutostartGuide {
    /**
     * Package-visible so the confirm and key listeners can dismiss the current dialog; it is
     * replaced each time a new reminder is built.
     */
    NoticeDialogApi dialog;

    /**
     * Instances are obtained through getInstance, which returns the one held by
     * AutostartGuideHolder.
     */
    AutostartGuide() {
    }

    public static AutostartGuide getInstance() {
        return AutostartGuideHolder.instance;
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showAutostartGuide(Activity activity) {
        if (SettingsManager.getInstance().getBoolean("has_guide_autostart", false)
                && !SettingsManager.getInstance().getBoolean("has_open_autostart", false)) {
            // Any earlier reminder is dismissed first, so two reminders are never stacked.
            if (dialog != null) {
                dialog.dismiss();
            }
            // With a null activity nothing is shown or reported, although a previous dialog has
            // already been dismissed.
            if (activity != null) {
                // Reports the reminder as shown, result (1, 0), before the dialog is built.
                new NotificationCardResultEvent((byte) 1, (byte) 0).report();
                dialog = new DialogWrapper(activity, 29);
                dialog.setMessage("自启动权限对功能开启很重要，请确认是否已经开启");
                dialog.setActionText("暂不开启");
                dialog.setSubtitleText("我已开启");
                dialog.setActionClickListener(new AutostartGuideConfirmListener(this));
                dialog.setOnClickListener(new AutostartGuideCancelListener());
                dialog.setOnDismissListener(new AutostartGuideDismissListener());
                dialog.setOnKeyListener(new AutostartGuideKeyListener(this));
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }
}
