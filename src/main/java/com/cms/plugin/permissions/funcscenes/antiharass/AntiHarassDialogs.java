/*
 * Handles anti-harassment requests that arrive as varargs arrays, where element 1 is a Context and
 * later elements are Runnables; element 0 is never read. Each request reads FeatureTracker state
 * for feature 10 or 21 (or both), then ends the ringing call, shows a toast, runs an action or
 * opens a confirm dialog. The two dialogs are built lazily and kept in static fields until their
 * dismiss listeners clear them. The confirmClicked flag tells those listeners whether the
 * dismissal came from the action button, which already ran onConfirm, or from any other path,
 * which runs onFailure. The remaining entry points forward to guide screens in AntiHarassGuide2
 * and the accessibility guide classes.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.util.HostVersions;
import com.cms.plugin.permissions.util.ToastUtil;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.ContentProbe;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.GuideManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuideManager;
import com.cms.plugin.permissions.report.PermissionReport;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.EmuiHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.VivoUtils;
import com.common.utils.DeviceInfo;
import com.common.utils.SamsungDeviceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class AntiHarassDialogs {
    /**
     * Shared by all four single-feature handlers and non-null only while a dialog is alive;
     * DialogDismissListener resets it. It is built only when null, so its texts and listeners come
     * from the call that built it.
     */
    static NoticeDialogApi primaryDialog = null;
    /**
     * Dialog for handleCombinedPermissionResult, following the same build-once rule;
     * TipDismissListener sets it back to null.
     */
    static NoticeDialogApi secondaryDialog = null;
    /**
     * Set by both confirm click listeners before they dismiss, and read and reset by both dismiss
     * listeners, so the two dialogs share one flag.
     */
    static boolean confirmClicked = false;

    /**
     * Needs at least four elements and two non-null Runnables, or nothing happens. For feature 10,
     * state -1 or -2 ends the call at once and 1 opens the dialog with its first set of texts. Any
     * other state, or an unloaded tracker, does nothing.
     */
    public static void guardCallWithDialog(Object... parameters) {
        if (parameters.length >= 4) {
            Context context = (Context) parameters[1];
            Runnable actualAction = (Runnable) parameters[2];
            Runnable confirmedAction = (Runnable) parameters[3];

            if (actualAction != null && confirmedAction != null) {
                FeatureTracker tracker = FeatureTracker.getInstance();
                if (tracker.isLoaded()) {
                    switch (tracker.getState(10)) {
                        case -1:
                        case -2:
                            endCurrentCall();
                            break;
                        case 1:
                            showConfirmDialog(context, true, new SimpleFlowCallback(actualAction, confirmedAction));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Needs six elements and four non-null Runnables. For feature 10, -2 ends the call. -1 shows a
     * long toast, runs deniedAction and broadcasts the tip. 0 only toasts and broadcasts. 1 opens
     * the dialog driven by a DualPathFlowCallback. Other states, and an unloaded tracker, do
     * nothing.
     */
    public static void handleCallPermissionResult(Object... parameters) {
        if (parameters.length >= 6) {
            Context context = (Context) parameters[1];
            Runnable actualAction = (Runnable) parameters[2];
            Runnable confirmedAction = (Runnable) parameters[3];
            Runnable safeAction = (Runnable) parameters[4];
            Runnable deniedAction = (Runnable) parameters[5];

            if (actualAction != null && confirmedAction != null && safeAction != null && deniedAction != null) {
                FeatureTracker tracker = FeatureTracker.getInstance();
                if (tracker.isLoaded()) {
                    switch (tracker.getState(10)) {
                        case -2:
                            endCurrentCall();
                            break;
                        case -1:
                            Toast.makeText(PermissionsApplication.getAppContext(), PermissionsApplication.getAppContext()
                                    .getString(R.string.d7), Toast.LENGTH_LONG).show();
                            deniedAction.run();
                            sendSettingTipBroadcast();
                            break;
                        case 0:
                            ToastUtil.showToast(PermissionsApplication.getAppContext()
                                    .getString(R.string.d_));
                            sendSettingTipBroadcast();
                            break;
                        case 1:
                            showConfirmDialog(context, true, new DualPathFlowCallback(actualAction, confirmedAction,
                                    deniedAction, safeAction));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Reads features 10 and 21 together. Only the pair (0, 0) gives a toast and the tip broadcast.
     * Any other pair, negatives included, opens the secondary dialog with both states passed to
     * AntiHarassStepCallback, so that callback decides per feature.
     */
    public static void handleCombinedPermissionResult(Object... parameters) {
        if (parameters.length >= 6) {
            Context context = (Context) parameters[1];
            Runnable actualAction = (Runnable) parameters[2];
            Runnable confirmedAction = (Runnable) parameters[3];
            Runnable safeAction = (Runnable) parameters[4];
            Runnable deniedAction = (Runnable) parameters[5];

            if (actualAction != null && confirmedAction != null && safeAction != null && deniedAction != null) {
                FeatureTracker tracker = FeatureTracker.getInstance();
                if (tracker.isLoaded()) {
                    int callState = tracker.getState(10);
                    int msgState = tracker.getState(21);

                    if (callState == 0 && msgState == 0) {
                        ToastUtil.showToast(PermissionsApplication.getAppContext()
                                .getString(R.string.d_));
                        sendSettingTipBroadcast();

                    } else {
                        FlowCallback callback = new AntiHarassStepCallback(actualAction, confirmedAction, callState,
                                msgState, deniedAction, safeAction);
                        if (secondaryDialog == null) {
                            secondaryDialog = new DialogWrapper(context, 11);
                            secondaryDialog.setBackgroundRes(R.string.fe);
                            secondaryDialog.setMessageRes(1);
                            secondaryDialog.setMessage(Html.fromHtml(context.getString(R.string.fd)));
                            secondaryDialog.setCancelable(false);
                            secondaryDialog.setSubtitleRes(R.string.fj);
                            secondaryDialog.setVisibility(View.VISIBLE);
                            secondaryDialog.setActionClickListener(new TipConfirmClickListener(callback));
                            secondaryDialog.setIconClickListener(new TipDismissClickListener());
                            secondaryDialog.setOnDismissListener(new TipDismissListener(callback));
                        }

                        // onSkip runs on every call, even when the dialog already existed and
                        // keeps the listeners of an earlier callback.
                        callback.onSkip();
                        secondaryDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Sends one report for each nonzero state, so (1, 0) reports only feature 10. It then ends the
     * call and, one second later, runs a PermissionCheckRunnable with both states and the action.
     * new Handler() binds to the calling thread's Looper, so the caller must be on a thread that
     * has one, such as the main thread.
     */
    static void reportAndEndCall(Runnable action, int callState, int msgState) {
        if (callState != 0) {
            PermissionReport.report((byte) 0, (byte) 11, 1201, (byte) 1);
        }
        if (msgState != 0) {
            PermissionReport.report((byte) 0, (byte) 12, 1201, (byte) 1);
        }
        hasContacts(PermissionsApplication.getAppContext());
        endCurrentCall();
        new Handler().postDelayed(new PermissionCheckRunnable(callState, msgState, action), 1000L);
        sendSettingTipBroadcast();
    }

    /**
     * && binds tighter than ||, so this is true only when one state is 1 and the other is 0. For
     * example, (1, 0) and (0, 1) give true, while (1, 1), (0, 0) and (-1, 0) give false.
     */
    static boolean isSingleStateSet(int callState, int msgState) {
        return msgState == 0 && callState == 1 || callState == 0 && msgState == 1;
    }

    /**
     * Checks feature 21 first, then 10, so their strings appear in that order inside the d8
     * template. When both are enabled, the template is filled with an empty string.
     */
    static String buildMissingPermissionMessage() {
        boolean primaryEnabled = FeatureTracker.getInstance().isEnabled(21);
        boolean secondaryEnabled = FeatureTracker.getInstance().isEnabled(10);
        Resources resources = PermissionsApplication.getAppContext().getResources();
        StringBuilder builder = new StringBuilder();
        // Lists only the permissions that are still missing
        builder.append(primaryEnabled ? "" : resources.getString(R.string.jm))
                .append(secondaryEnabled ? "" : resources.getString(R.string.jk));
        return String.format(resources.getString(R.string.d8), builder.toString());
    }

    /**
     * Reads feature 21. -1, -2 and an unloaded tracker send actualAction to runAndNotify, and 0
     * toasts and broadcasts. 1 opens the dialog with the second set of texts and an
     * AllowDenyCallback. The order of its arguments makes safeAction run on skip and deniedAction
     * on confirm. On confirm, actualAction then goes through runAndNotify. On failure,
     * confirmedAction and then actualAction run.
     */
    public static void handleSettingsResult(Object... parameters) {
        if (parameters.length >= 6) {
            Context context = (Context) parameters[1];
            Runnable actualAction = (Runnable) parameters[2];
            Runnable confirmedAction = (Runnable) parameters[3];
            Runnable safeAction = (Runnable) parameters[4];
            Runnable deniedAction = (Runnable) parameters[5];

            if (actualAction != null && confirmedAction != null && safeAction != null && deniedAction != null) {
                FeatureTracker tracker = FeatureTracker.getInstance();
                if (tracker.isLoaded()) {
                    switch (tracker.getState(21)) {
                        case -1:
                        case -2:
                            runAndNotify(actualAction);
                            break;
                        case 0:
                            ToastUtil.showToast(PermissionsApplication.getAppContext().getString(R.string.d_));
                            sendSettingTipBroadcast();
                            break;
                        case 1:
                            showConfirmDialog(context, false, new AllowDenyCallback(safeAction, deniedAction,
                                    actualAction, confirmedAction));
                            break;
                    }
                } else {
                    runAndNotify(actualAction);
                }
            }
        }
    }

    /**
     * isNoCheck chooses between two sets of background, content and subtitle strings, but only
     * while building. If primaryDialog already exists, it is shown again with its old texts and
     * listeners, and only the new callback's onSkip runs.
     */
    private static void showConfirmDialog(Context context, boolean isNoCheck, FlowCallback callback) {
        if (primaryDialog == null) {
            primaryDialog = new DialogWrapper(context, 11);
            primaryDialog.setBackgroundRes(isNoCheck ? R.string.fh : R.string.fk);
            primaryDialog.setMessageRes(1);
            primaryDialog.setContentRes(isNoCheck ? R.string.ff : R.string.fi);
            primaryDialog.setCancelable(false);
            primaryDialog.setSubtitleRes(isNoCheck ? R.string.fg : R.string.fj);
            primaryDialog.setVisibility(View.VISIBLE);
            primaryDialog.setActionClickListener(new ConfirmClickListener(callback));
            primaryDialog.setIconClickListener(new DismissClickListener());
            primaryDialog.setOnDismissListener(new DialogDismissListener(callback));
        }
        callback.onSkip();
        primaryDialog.show();
    }

    /**
     * Runs safeAction and shows the d3 toast only when ContentProbe finds no contacts. Otherwise
     * it shows the d9 toast and does not run the action. The tip broadcast follows in both cases.
     */
    static void runAndNotify(Runnable safeAction) {
        if (!hasContacts(PermissionsApplication.getAppContext())) {
            safeAction.run();
            ToastUtil.showToast(PermissionsApplication.getAppContext().getString(R.string.d3));
        } else {
            ToastUtil.showToast(PermissionsApplication.getAppContext().getString(R.string.d9));
        }
        sendSettingTipBroadcast();
    }

    /**
     * Reads feature 21. States -1, -2 and 0, and an unloaded tracker, pass actualAction to
     * runIfNotBlocked with no toast or broadcast. 1 opens the dialog with a CallLogFlowCallback
     * that takes its arguments in the same order as AllowDenyCallback in handleSettingsResult.
     * Other states do nothing.
     */
    public static void handleAccessibilityResult(Object... parameters) {
        if (parameters.length >= 6) {
            Context context = (Context) parameters[1];
            Runnable actualAction = (Runnable) parameters[2];
            Runnable confirmedAction = (Runnable) parameters[3];
            Runnable safeAction = (Runnable) parameters[4];
            Runnable deniedAction = (Runnable) parameters[5];

            if (actualAction != null && confirmedAction != null && safeAction != null && deniedAction != null) {
                FeatureTracker tracker = FeatureTracker.getInstance();
                if (tracker.isLoaded()) {
                    switch (tracker.getState(21)) {
                        case -1:
                        case -2:
                        case 0:
                            runIfNotBlocked(actualAction);
                            break;
                        case 1:
                            showConfirmDialog(context, false, new CallLogFlowCallback(safeAction, deniedAction,
                                    actualAction, confirmedAction));
                            break;
                    }
                } else {
                    runIfNotBlocked(actualAction);
                }
            }
        }
    }

    /**
     * The quiet counterpart of runAndNotify: it runs the action only when no contacts are found,
     * and shows no toast and sends no broadcast.
     */
    static void runIfNotBlocked(Runnable actualAction) {
        if (!hasContacts(PermissionsApplication.getAppContext())) {
            actualAction.run();
        }
    }

    private static boolean hasContacts(Context context) {
        return ContentProbe.hasContacts(context);
    }


    /**
     * An implicit broadcast with no extras, sent through the application context, so any receiver
     * registered for this action string gets it.
     */
    static void sendSettingTipBroadcast() {
        Intent intent = new Intent("action_show_setting_tip");
        PermissionsApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * From API 28 the call is ended through TelecomManager; before that through the hidden
     * ITelephony.endCall, which the current platform interface no longer declares, so it is looked
     * up by name. Does nothing when the telephony binder cannot be obtained. Exceptions from endCall
     * are printed and swallowed, so callers never learn whether the call ended.
     */
    static void endCurrentCall() {
        // TelecomManager.endCall requires the ANSWER_PHONE_CALLS permission; a SecurityException
        // when it is missing is caught below like any other exception.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                ((TelecomManager) PermissionsApplication.getAppContext().getSystemService(Context.TELECOM_SERVICE)).endCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        ITelephony telephony = getTelephonyService();
        if (telephony != null) {
            try {
                ITelephony.class.getMethod("endCall").invoke(telephony);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Calls getITelephony, made accessible, on the runtime class of the TelephonyManager. Any of
     * the five caught reflection failures is printed and leaves the result null, which makes
     * endCurrentCall skip ending the call.
     */
    private static ITelephony getTelephonyService() {
        TelephonyManager telephonyManager = (TelephonyManager) PermissionsApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        ITelephony iTelephony = null;
        // ITelephony is hidden, so it is fetched through reflection
        try {
            Class<TelephonyManager> forName = (Class<TelephonyManager>) Class.forName(telephonyManager.getClass()
                    .getName());

            Method getITelephonyMethod = forName.getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            iTelephony = (ITelephony) getITelephonyMethod.invoke(telephonyManager);
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
        }
        return iTelephony;
    }

    /**
     * Needs exactly three elements: an Activity, the View used as the decor view and a Runnable.
     * Any other count, or a null array, does nothing.
     */
    public static void showPermissionGuide(Object... parameters) {
        if (parameters != null && parameters.length == 3) {
            Activity activity = (Activity) parameters[0];
            View decorView = (View) parameters[1];
            Runnable callback = (Runnable) parameters[2];
            AntiHarassGuide2.startAntiHarassGuide(activity, decorView, callback);
        }
    }


    /**
     * When isEmui5 holds, element 1 is cast to Activity for the auto-start handler, and fewer than
     * two elements do nothing. Otherwise the arguments are ignored and the required-permission
     * card is shown.
     */
    public static void openSettingsOrGuide(Object... parameters) {
        if (EmuiHelper.isEmui5()) {
            if (parameters != null && parameters.length >= 2) {
                AntiHarassGuide2.handleAutoStartAction((Activity) parameters[1]);
            }
        } else {
            showRequiredPermissionGuide();
        }
    }

    /**
     * Adds up to four permission entries in a fixed order and passes the list to showAutoStartCard
     * even when it is empty.
     */
    public static void showRequiredPermissionGuide() {
        boolean needSetup;
        ArrayList<Constant.Permission> permissions = new ArrayList<>();
        if (GuideHelper.needsRerminGuide()) {
            permissions.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
        }
        if (GuideHelper.needsAutostartGuideSetup()) {
            if (VivoUtils.isVivoOsLegacy()) {
                // The stored flag is written only when both the auto-start guide is needed and
                // isVivoOsLegacy holds.
                SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
            }
            permissions.add(Constant.Permission.EMUI_MULT_PERMISSION);
        }

        // Where isVivoOsAtMost3 holds, the auto-setup entry depends on stored flags. With
        // isVivoOs10Or11, only flag 22 must be unset. Otherwise flags 40 and 42 must be unset and
        // the auto-setup check must fail. Elsewhere only that check decides.
        if (VivoRomUtils.isVivoOsAtMost3()) {
            if (VivoRomUtils.isVivoOs10Or11()) {
                needSetup = !PermissionFlags.getMarked(22, false);
            } else {
                needSetup = !PermissionFlags.getMarked(40, false)
                        && !PermissionFlags.getMarked(42, false)
                        && !RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP);
            }
        } else {
            needSetup = !RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP);
        }
        if (needSetup) {
            permissions.add(Constant.Permission.AUTO_SETUP);
        }

        // Where isVivoOsAtMost3 holds, VIVO_HIGH_POWER is added last, with no check of whether it
        // is already granted.
        if (VivoRomUtils.isVivoOsAtMost3()) {
            permissions.add(Constant.Permission.VIVO_HIGH_POWER);
        }
        AntiHarassGuide2.showAutoStartCard(PermissionsApplication.getAppContext(), permissions);
    }


    /**
     * Notification access counts as allowed before KitKat, or when its guide is not missing. If it
     * is allowed and accessibility is on, GuideManager is told accessibility is open. Otherwise
     * the first true condition picks the step: restart the guide check, show the accessibility
     * dialog, or start the accessibility guide with a PermissionGuideCallback.
     */
    public static void startGuideFlowForContext() {
        Context context = PermissionsApplication.getAppContext();
        boolean accessibilityEnabled = AccessibilityHelper.isAccessibilityEnabled(context);
        boolean notificationAllowed = true;
        if (!DeviceInfo.isPreKitKat() && GuideHelper.isNotificationGuideMissing()) {
            notificationAllowed = false;
        }

        if (notificationAllowed && accessibilityEnabled) {
            GuideManager.getInstance().onAccessibilityOpened();
        } else if (AccessibilityCompat.isGuideRequired()) {
            GuideHelper.resetMultPmsPageEntered();
            PermissionGuideManager.restartGuideCheck();
        } else if (GuideHelper.needsOppoAuxiliaryGuide()) {
            showAccessibilityDialog(context);
        } else {
            AccessibilityGuideManager.startGuide(context, 4, null, false, new PermissionGuideCallback());
        }
    }

    /**
     * Takes any Context. With the reorder-tasks permission, the notify tutorial starts with a
     * GuideActivityAction. Without it, an AccessibilityGuideDialog with the default title is
     * shown.
     */
    static void showAccessibilityDialog(Context activity) {
        if (GuideHelper.hasReorderTasksPermission(activity)) {
            GuideHelper.startNotifyTutorial(activity, new GuideActivityAction(activity));
        } else {
            AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(activity, new AccessibilityGuideDialogListener
                    (activity));
            dialog.useDefaultTitle();
            dialog.show();
        }
    }


    /**
     * Needs exactly two elements, and reads only element 1, as the Activity for the combination
     * guide.
     */
    public static void showOverlayGuide(Object... parameters) {
        if (parameters != null && parameters.length == 2) {
            AntiHarassGuide2.startCombinationGuide((Activity) parameters[1]);
        }
    }


}
