/*
 * Entry points that turn a three-argument call into ROM-specific safepay guidance. Depending on
 * the flag in args[1] and the ROM, they open a permission settings page or a toast-style guide
 * activity, run a tutorial or dialog, or hand off to SafePayGuideDispatcher's defend-service path.
 * Several paths post one shared delayed task on the main thread 600 ms after opening settings.
 * guideAndMarkShortcut is also the completion target of the two callback classes.
 */
package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

public final class SafePayGuideHandler {
    /**
     * The delayed task is a single shared instance. It is removed before each post, so at most one
     * run is pending.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Runnable delayedTask = new ShortcutTutorialLauncher();

    /**
     * Needs exactly three arguments, but only args[1] is read. It must be a non-null Boolean, or
     * the cast or unboxing throws. If the flag is false and no ROM branch matches, nothing
     * happens.
     */
    public static void handleShortcut(Object... args) {
        if ((args == null) || (args.length != 3)) {
            return;
        }
        Boolean checkEnabled = (Boolean) args[1];
        if (checkEnabled.booleanValue()) {
            SafePayShortcutPermissionGuide.launch(PermissionsApplication.getAppContext());
        } else if (VivoRomUtils.isVivoOs25To26()) {
            NotificationSettings.getInstance().setLastestOpenEntry(154);
            PermissionReport.reportAccessClick((byte) 7);
            Context context = PermissionsApplication.getAppContext();
            Intent intent = new Intent(context, SysToastTypePmsGuideActivity.class);
            intent.putExtra("intention", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
        } else if (MiuiHelper.isMiuiV8Or9()) {
            // This re-checks MIUI v8/9, so the choice rests on the permission editor alone: step 1
            // when it is present, step 2 when it is missing.
            if ((MiuiHelper.isMiuiV8Or9()) && (!MiuiHelper.isPermissionEditorMissing(PermissionsApplication.getAppContext()))) {
                launchGuideStep(1);
            } else {
                launchGuideStep(2);
            }
        } else if (MiuiHelper.isMiuiV10()) {
            launchGuideStep(1);
        } else if (VivoRomUtils.isVivoOs4()) {
            NotificationSettings.getInstance().setLastestOpenEntry(154);
            PermissionReport.reportAccessClick((byte) 7);
            Context context = PermissionsApplication.getAppContext();
            // Vivo OS 4 opens the settings page through startActivitySafely and shows a long
            // toast. It then schedules the delayed task like the MIUI step 1 path.
            Intent intent = PermissionGuide3.getPermissionSettingIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivitySafely(context, intent);
            if (VivoRomUtils.isVivoOs4()) {
                Toast.makeText(context, R.string.k_, Toast.LENGTH_LONG).show();
            }
            mainHandler.removeCallbacks(delayedTask);
            mainHandler.postDelayed(delayedTask, 600);
        } else if ((EmuiHelper.isEmui40Or41()) || (EmuiHelper.isEmui9())) {
            NotificationSettings.getInstance().setLastestOpenEntry(153);
            PermissionReport.reportAccessClick((byte) 7);
            Context context = PermissionsApplication.getAppContext();
            Intent intent = new Intent(context, SysToastTypePmsGuideActivity.class);
            intent.putExtra("intention", 3);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
            mainHandler.removeCallbacks(delayedTask);
            mainHandler.postDelayed(delayedTask, 600);
        }
    }

    /**
     * args[2] must be a Context. When the flag is true the dispatcher is called directly and the
     * shortcut mark is not set. In the Oppo auxiliary case the tutorial or dialog callbacks later
     * call guideAndMarkShortcut with false.
     */
    public static void handleAccessibilityGuide(Object... args) {
        if ((args == null) || (args.length != 3)) {
            return;
        }
        Boolean checkEnabled = (Boolean) args[1];
        Context context = (Context) args[2];
        if (checkEnabled.booleanValue()) {
            SafePayGuideDispatcher.dispatchToDefendService(true, 152);
        } else if (GuideHelper.needsOppoAuxiliaryGuide()) {
            if (GuideHelper.hasReorderTasksPermission(context)) {
                GuideHelper.startNotifyTutorial(context, new SafePayGuideCallback(checkEnabled.booleanValue()));
            } else {
                AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(context, new SafePayAccessibilityCallback(checkEnabled.booleanValue()));
                dialog.useDefaultTitle();
                dialog.show();
            }
        } else {
            guideAndMarkShortcut(checkEnabled.booleanValue());
        }
    }

    /**
     * showOnly true gives entry 152 and the recover action; false gives 151. The shortcut mark is
     * set only outside EMUI 4.0/4.1, ColorOS, vivo OS 4-compatible ROMs and brands whose
     * lowercased name contains "oneplus". This method only ever sets it to true, never clears it.
     */
    static void guideAndMarkShortcut(boolean showOnly) {
        int entryCode;
        if (showOnly) {
            entryCode = 152;
        } else {
            entryCode = 151;
        }
        SafePayGuideDispatcher.dispatchToDefendService(showOnly, entryCode);
        boolean shouldCreateShortcut;
        if ((!EmuiHelper.isEmui40Or41()) &&
                (!ColorOsPermissions.isColorOs()) &&
                (!VivoUtils.isVivoOs4Compatible()) &&
                (!Build.BRAND.toLowerCase().contains("oneplus"))) {
            shouldCreateShortcut = true;
        } else {
            shouldCreateShortcut = false;
        }
        if (shouldCreateShortcut) {
            SettingsManager.getInstance().putBoolean("cn_safepay_should_create_shorcut_4_guide", true);
        }
    }

    /**
     * Uses the same entry-code mapping as guideAndMarkShortcut but never sets the shortcut mark.
     */
    public static void handleSimpleGuide(Object... args) {
        if ((args == null) || (args.length != 3)) {
            return;
        }
        Boolean checkEnabled = (Boolean) args[1];
        SafePayGuideDispatcher.dispatchToDefendService(checkEnabled.booleanValue(), checkEnabled.booleanValue() ? 152 : 151);
    }

    /**
     * Records entry 155 and reports the click for any step. Step 1 opens the settings page and
     * schedules the delayed task. Step 2 opens the toast-style activity with intention 2 and no
     * delayed task. Any other value does nothing more.
     */
    private static void launchGuideStep(int step) {
        NotificationSettings.getInstance().setLastestOpenEntry(155);
        PermissionReport.reportAccessClick((byte) 7);
        if (step == 1) {
            Context context = PermissionsApplication.getAppContext();
            Intent intent = PermissionGuide3.getPermissionSettingIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            mainHandler.removeCallbacks(delayedTask);
            mainHandler.postDelayed(delayedTask, 600);
        } else if (step == 2) {
            Context context = PermissionsApplication.getAppContext();
            Intent intent = new Intent(context, SysToastTypePmsGuideActivity.class);
            intent.putExtra("intention", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
        }
    }
}
