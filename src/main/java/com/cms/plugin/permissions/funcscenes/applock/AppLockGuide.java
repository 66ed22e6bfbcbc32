/*
 * Shows and tears down the app-lock permission guide dialog. show decides whether the guide is
 * still needed. If it is, show builds a DialogWrapper on first use with first-entry or repeat
 * texts, wires the click, dismiss and back-key listeners, registers a broadcast receiver, then
 * shows and reports the dialog. The listeners call back into dismiss and read or clear context and
 * receiver directly. dismiss drops the dialog, so the next show rebuilds it.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import android.content.Context;
import android.content.IntentFilter;
import android.view.Gravity;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.funcscenes.applock.process.AppLockDeviceCheck;
import com.cms.plugin.permissions.report.AppLockOpenReport;
import com.cms.plugin.permissions.report.DialogReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

public final class AppLockGuide {
    private NoticeDialogApi dialog;
    /**
     * The receiver is registered on this context and the dismiss listener unregisters it on the
     * same one.
     */
    Context context;

    /**
     * Set while a built dialog is alive; the dismiss listener unregisters it and resets it to
     * null.
     */
    ApplockAccessibilityBroadcast receiver = null;

    public AppLockGuide(Context context) {
        this.context = context;
    }

    /**
     * Returns true if the dialog was shown, false if no guide is needed. onDismissCallback is
     * captured only when a new dialog is built, so a reused dialog keeps the earlier callback.
     */
    public final boolean show(Runnable onDismissCallback) {
        String flagName = "permission_flag_first_enter_applockactivity";
        boolean shouldShowBanner;
        // The first-entry flag defaults to true, so until it is written as false the broader
        // PermissionFlow check decides; after that only the app-lock device check does.
        if (SettingsManager.getInstance().getBoolean(flagName, true)) {
            shouldShowBanner = PermissionFlow.shouldShowBanner();
        } else {
            shouldShowBanner = AppLockDeviceCheck.shouldShowAppLock();
        }

        if (shouldShowBanner) {
            // A dialog kept from an earlier show is reused with its listeners and receiver as they
            // are.
            if (dialog == null) {
                dialog = new DialogWrapper(context,
                                Gravity.CENTER);

                String flagName2 = "permission_flag_first_enter_applockactivity";
                final int BACKGROUND_RES_FIRST = R.string.gz;
                final int BACKGROUND_RES_OTHER = R.string.h0;
                int backgroundRes = SettingsManager.getInstance().getBoolean(flagName2, true) ? BACKGROUND_RES_FIRST : BACKGROUND_RES_OTHER;
                dialog.setBackgroundRes(backgroundRes);

                dialog.setMessageRes(1);

                String flagName3 = "permission_flag_first_enter_applockactivity";
                final int CONTENT_RES_FIRST = R.string.gx;
                final int CONTENT_RES_OTHER = R.string.gy;
                int contentRes = SettingsManager.getInstance().getBoolean(flagName3, true)
                        ? CONTENT_RES_FIRST : CONTENT_RES_OTHER;
                dialog.setContentRes(contentRes);

                String flagName4 = "permission_flag_first_enter_applockactivity";
                // showAsFirst is the inverse of the first-entry flag. It becomes true once the
                // flag is stored as false, picks the subtitle, and is handed to the click
                // listener, which forwards it to the permission flow.
                boolean showAsFirst = !SettingsManager.getInstance().getBoolean(flagName4, true);
                final int SUBTITLE_RES_FIRST = R.string.gw;
                final int SUBTITLE_RES_OTHER = R.string.gv;
                int subtitleRes = showAsFirst ? SUBTITLE_RES_FIRST : SUBTITLE_RES_OTHER;
                dialog.setSubtitleRes(subtitleRes);

                final int DRAWABLE_RES = R.drawable.d_;
                dialog.setGravity(DRAWABLE_RES);

                dialog.setActionClickListener(new AppLockGuideClickListener(this, showAsFirst));
                dialog.setOnDismissListener(new AppLockDismissListener(this, onDismissCallback));
                dialog.setOnKeyListener(new AppLockKeyListener(this));

                // When the hand-open-finish broadcast arrives, the receiver runs
                // AppLockDismissRunnable, which closes the dialog if app lock no longer needs
                // showing.
                receiver = new ApplockAccessibilityBroadcast(1,
                        new AppLockDismissRunnable(this));
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ApplockAccessibilityBroadcast.RECEIVER_HAND_OPEN_FINISH);
                // Registered once per built dialog and paired with the unregister in
                // AppLockDismissListener.
                context.registerReceiver(receiver, intentFilter);
            }

            dialog.show();

            String flagName5 = "permission_flag_first_enter_applockactivity";
            final int CASE1 = 401;
            final int CASE2 = 402;
            // Case 401 is used while the first-entry flag is true or unset, 402 afterwards. The
            // click listener reports the same case with 2 instead of 1.
            int reportCase =
                    SettingsManager.getInstance().getBoolean(flagName5, true) ? CASE1 : CASE2;
            final byte ACTION1 = 1;
            DialogReport.report(reportCase, ACTION1);

            // Stored through AppLockSettings, so the value is also cached there and a later
            // getFlag on this key returns true.
            AppLockSettings.getInstance().putBoolean("permission_guide_dialog_show_flag", true);
            final byte ACTION2 = 1;
            final byte TYPE2 = 1;
            AppLockOpenReport.report(ACTION2, TYPE2);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no dialog is held. Clearing the field makes repeated calls no-ops and
     * forces the next show to build a fresh dialog.
     */
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
