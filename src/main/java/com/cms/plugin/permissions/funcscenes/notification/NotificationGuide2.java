/*
 * Works out which notification-related features are still off and shows a matching permission
 * guide dialog. shouldShowGuide reads three FeatureTracker flags, stores the outcome in the static
 * permissionType and says whether a tip is due. showGuide must come after it, because it branches
 * on that value and its click listeners read it again. The one instance from
 * NotificationGuideHolder keeps both dialogs and tipState, which carries the last title choice
 * between calls. launchTutorial is how the listeners open a tutorial.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.controls.dialog.RichTextView;
import com.common.rom.VivoUtils;

public final class NotificationGuide2
{
    /**
     * shouldShowGuide writes these codes to permissionType, and they are saved as they are under
     * PREF_HAS_SHOWN_NO_PERMS_TIP, so changing a value changes what is stored.
     */
    static final int TOGGLE_ALL  = 1;
    static final int TOGGLE_NOFE = 2;
    static final int TOGGLE_AUTO = 5;
    static final int TOGGLE_BACK = 4;
    static final int TOGGLE_ONFE = 8;
    static final int TOGGLE_NOTI = 3;
    static final int TOGGLE_NOTS = 6;
    static final int TOGGLE_NOTB = 7;
    /**
     * Shared with the listeners; it stays TOGGLE_ALL until shouldShowGuide passes its gates, then
     * keeps its last value.
     */
    static int permissionType = TOGGLE_ALL;
    /**
     * shouldShowGuide goes on only when both keys read false; the listeners set
     * PREF_HAS_GUIDE_AUTOSTART and showGuide clears it.
     */
    static final String PREF_HAS_OPEN_AUTOSTART     = "has_open_autostart";
    static final String PREF_HAS_GUIDE_AUTOSTART    = "has_guide_autostart";
    static final String PREF_HAS_SHOWN_NO_PERMS_TIP = "last_permission_type";
    /**
     * Stays 0 until the guide path sets 1, 2 or 3 for TOGGLE_NOTS, TOGGLE_NOFE or TOGGLE_NOTB. A
     * later TOGGLE_NOTI guide picks its title from it, and while it is non-zero the confirm dialog
     * is skipped until resetTipState runs.
     */
    private int                   tipState                        = 0;
    /**
     * Package-visible so the listeners can dismiss the dialog they belong to.
     */
    NoticeDialogApi confirmDialog;
    RichTextView guideDialog;

    // Used by NotificationGuideHolder
    NotificationGuide2(byte marker)
    {
        this();
    }

    private NotificationGuide2()
    {

    }

    /**
     * All callers share this one instance, and with it its dialogs and tipState.
     */
    public static NotificationGuide2 getInstance()
    {
        return NotificationGuideHolder.instance;
    }

    /**
     * Returns true only when the OS check passes, both preferences read false and at least one
     * feature is off. Once the first two gates pass, it rewrites permissionType even if all three
     * features are on.
     */
    public static boolean shouldShowGuide()
    {
        boolean showTipOnLauncher = false;
        if (VivoUtils.isVivoOs2Plus() ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 // Android 8.1
                )
        {
            // Do an initial check
            if (!SettingsManager.getInstance().getBoolean(PREF_HAS_GUIDE_AUTOSTART, false) &&
                    !SettingsManager.getInstance().getBoolean(PREF_HAS_OPEN_AUTOSTART, false)
                    )
            {
                final int NOTIFICATIONON = 8;
                final int NOTIFICATIONBT = 50;
                final int AUTOSTART      = 4;
                final boolean NOTIFICATION_ON = FeatureTracker.getInstance().isEnabled(NOTIFICATIONON);
                final boolean NOTIFICATION_BUBBLE = FeatureTracker.getInstance().isEnabled(NOTIFICATIONBT);
                final boolean AUTOSTART_ON = FeatureTracker.getInstance().isEnabled(AUTOSTART);
                // Example: notification off, bubble on, autostart off gives TOGGLE_NOTS (6);
                // notification on with both others off gives TOGGLE_ONFE (8).
                if (NOTIFICATION_ON)
                {
                    if (NOTIFICATION_BUBBLE && AUTOSTART_ON)
                    {
                        permissionType = TOGGLE_ALL;
                    }
                    else if (NOTIFICATION_BUBBLE)
                    {
                        permissionType = TOGGLE_BACK;
                    }
                    else if (AUTOSTART_ON)
                    {
                        permissionType = TOGGLE_AUTO;
                    }
                    else
                    {
                        permissionType = TOGGLE_ONFE;
                    }
                }
                else if (NOTIFICATION_BUBBLE || AUTOSTART_ON)
                {
                    // At least one of the two is on here, so the last else means both are.
                    if (NOTIFICATION_BUBBLE && !AUTOSTART_ON)
                    {
                        permissionType = TOGGLE_NOTS;
                    }
                    else if (!NOTIFICATION_BUBBLE)
                    {
                        permissionType = TOGGLE_NOTB;
                    }
                    else
                    {
                        permissionType = TOGGLE_NOTI;
                    }
                }
                else
                {
                    permissionType = TOGGLE_NOFE;
                }
                // False only when all three are on, which is the TOGGLE_ALL case.
                if (!NOTIFICATION_ON || !NOTIFICATION_BUBBLE || !AUTOSTART_ON)
                {
                    showTipOnLauncher = true;
                }
            }
        }
        return showTipOnLauncher;
    }

    public final void resetTipState()
    {
        tipState = 0;
    }

    /**
     * The confirm dialog needs type 0, tipState 0 and one of TOGGLE_NOTI, TOGGLE_ONFE, TOGGLE_AUTO
     * or TOGGLE_BACK; every other call gets the guide dialog.
     */
    public final void showGuide(Context context, int type)
    {
        // Dialogs left from an earlier call, and the autostart guide's dialog, are dismissed
        // before the fields are replaced.
        if (confirmDialog != null)
        {
            confirmDialog.dismiss();
        }

        if (guideDialog != null)
        {
            guideDialog.dismiss();
        }
        AutostartGuideHolder.instance.dismissDialog();
        // Every call bumps this stored value, reports OPERATION_SHOWN and clears
        // PREF_HAS_GUIDE_AUTOSTART.
        SettingsManager.getInstance().putInt(PREF_HAS_OPEN_AUTOSTART,
                       SettingsManager.getInt(PREF_HAS_OPEN_AUTOSTART, 0) + 1);
        new NotificationCardEvent(NotificationCardEvent.OPERATION_SHOWN).report();
        SettingsManager.getInstance().putBoolean(PREF_HAS_GUIDE_AUTOSTART, false);
        boolean needDialog = false;
        if (permissionType == TOGGLE_NOTI || permissionType == TOGGLE_ONFE ||
            permissionType   == TOGGLE_AUTO || permissionType == TOGGLE_BACK)
        {
            needDialog = true;
        }

        if (type == 0 && needDialog && tipState == 0)
        {
            confirmDialog = new DialogWrapper(context, 27);
            confirmDialog.setTitleText(context.getResources().getString(R.string.ag));
            String highlightText = "";
            // Chooses the fixed label shown bold and colored in the message, which Html.fromHtml
            // turns into styled text.
            switch (permissionType) {
                case TOGGLE_NOFE: {
                    highlightText = "自启动，后台弹出界面，允许通知";
                    break;
                }
                case TOGGLE_ALL: {
                    highlightText = "";
                    break;
                }
                case TOGGLE_NOTI: {
                    highlightText = "允许通知";
                    break;
                }
                case TOGGLE_BACK: {
                    highlightText = "自启动";
                    break;
                }
                case TOGGLE_AUTO: {
                    highlightText = "后台弹出界面";
                    break;
                }
                case TOGGLE_NOTS: {
                    highlightText = "自启动，允许通知";
                    break;
                }
                case TOGGLE_NOTB: {
                    highlightText = "后台弹出界面，允许通知";
                    break;
                }
                case TOGGLE_ONFE: {
                    highlightText = "自启动，后台弹出界面";
                    break;
                }
            }
            confirmDialog.setMessage(Html.fromHtml("防通知打扰不稳定，需要开启" + "<strong><font color=#3575E2>" + highlightText + "</font></strong>"));
            confirmDialog.setSubtitleText(context.getResources().getString(R.string.ag));
            confirmDialog.setGravity(R.drawable.du);
            confirmDialog.setActionClickListener(new NotificationGuideConfirmListener(this));
            confirmDialog.setOnDismissListener(new NotificationGuideDismissListener());
            confirmDialog.setOnKeyListener(new NotificationGuideKeyListener(this));
            confirmDialog.show();
        }
        else
        {
            guideDialog = new RichTextView(context);
            guideDialog.setTitleText(
                    context.getResources().getString(R.string.ag));
            guideDialog.setMessage(
                    context.getResources().getString(R.string.j9));
            guideDialog.setSubtitleText(context.getResources().getString(R.string.ag));
            guideDialog.setImage(R.drawable.g_);
            // For TOGGLE_NOTI the title follows tipState from an earlier call: 1 and 2 have their
            // own strings, while 0 and 3 share the last one.
            if (permissionType == TOGGLE_NOTI)
            {
                guideDialog.setImage(R.drawable.dq);
                if (tipState == 1)
                {
                    guideDialog.setHtmlTitle(context.getResources().getString(R.string.j_));
                }
                else if (tipState == 2)
                {
                    guideDialog.setHtmlTitle(context.getResources().getString(R.string.jc));
                }
                else
                {
                    guideDialog.setHtmlTitle(context.getResources().getString(R.string.j8));
                }
            }
            // These three types set a title and record it in tipState for a later TOGGLE_NOTI
            // call.
            if (permissionType == TOGGLE_NOTS)
            {
                guideDialog.setHtmlTitle(context.getResources().getString(R.string.j_));
                tipState = 1;
            }
            if (permissionType == TOGGLE_NOFE)
            {
                guideDialog.setHtmlTitle(context.getResources().getString(R.string.jc));
                tipState = 2;
            }
            if (permissionType == TOGGLE_NOTB)
            {
                guideDialog.setHtmlTitle(context.getResources().getString(R.string.j8));
                tipState = 3;
            }
            guideDialog.setDefaultImage();
            guideDialog.setHtmlDetail(context.getResources().getString(R.string.jd));
            // Same listener wiring as the confirm dialog, but acting on guideDialog instead.
            guideDialog.setActionClickListener(new NotificationGuideSettingsListener(this));
            guideDialog.setOnDismissListener(new NotificationGuideSettingsDismissListener());
            guideDialog.setOnKeyListener(new NotificationGuideSettingsKeyListener(this));
            guideDialog.show();
        }
    }

    /**
     * Unlike showGuide, this leaves the autostart guide's dialog alone.
     */
    public final void dismissDialogs()
    {
        if (confirmDialog != null)
        {
            confirmDialog.dismiss();
        }
        if (guideDialog != null)
        {
            guideDialog.dismiss();
        }
    }

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required; taskId picks
     * the tutorial and extra_recover is always false.
     */
    static void launchTutorial(final int taskId)
    {
        Intent intent = new Intent(PermissionsApplication.getAppContext(), PermissionTutorialRoutingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("task", taskId);
        intent.putExtra("extra_recover", false);
        ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent);
    }
}
