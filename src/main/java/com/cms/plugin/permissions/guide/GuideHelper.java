package com.cms.plugin.permissions.guide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeBaseActivity;
import com.cms.accessibilitysupersdk.report.GuideReport;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.FloatWindowHelper;

/**
 * Guide-state codes and the checks that pick the next guide page. The hundreds digit of a state
 * code names its family: 1xx notification listener, 2xx float window, 3xx protect app, 4xx
 * notification access, 5xx auto setup, 6xx high power, 7xx multi permission, 8xx autostart.
 * PermissionGuide2.guideByCode reads the stored code back when a step is granted.
 */
public final class GuideHelper {

    public static void setGuideState(int code, boolean recover) {
        NotificationSettings.setGuideSettingFor(code);
        NotificationSettings.setGuideRecover(recover);
    }

    /**
     * Code 0 is the no-op code of guideByCode.
     */
    public static void clearGuideState() {
        NotificationSettings.setGuideSettingFor(0);
    }

    /**
     * Each manual flow may offer the multi-permission page once; the flow sets the flag again when
     * it shows that page.
     */
    public static void resetMultPmsPageEntered() {
        SettingsManager.putBoolean("permission_entered_mult_pms_page_emui", false);
    }

    public static boolean isNotificationGuideMissing() {
        return Build.VERSION.SDK_INT >= 18 && !NotifyListenerUtil.isNotificationListenerEnabled();
    }

    /**
     * ColorOS notification access; flag 19 is marked once its page was entered.
     */
    public static boolean needsHighPowerCheck() {
        return ColorOsPermissions.isColorOs3Family() && !PermissionFlags.getMarked(19, false);
    }

    /**
     * EMUI 3.0/3.1 protected apps; flag 20 is marked once its page was entered.
     */
    public static boolean needsProtectAppGuide() {
        return EmuiHelper.isEmui30Or31Check() && !PermissionFlags.getMarked(20, false);
    }

    private static boolean isAutoSetupPending() {
        return !SettingsManager.getBoolean("key_auto_setup_permission_flag", false)
                && !SettingsManager.isAutoSetupEntered();
    }

    /**
     * MIUI 7+ autostart page.
     */
    public static boolean needsAccessibilityGuide() {
        return MiuiHelper.isMiuiV7OrLater() && isAutoSetupPending();
    }

    /**
     * Flyme security (AppSec) page.
     */
    public static boolean needsNotifyGuide() {
        return FlymeHelper.hasFlymeSecurityActivity(PermissionsApplication.getAppContext()) && isAutoSetupPending();
    }

    /**
     * Vivo permission manager up to OS 3, guided by the system-toast activity.
     */
    public static boolean needsSysToastGuide() {
        return VivoRomUtils.isFuntouchOs() && VivoRomUtils.isVivoOsAtMost3() && isAutoSetupPending();
    }

    public static boolean needsAutoSetupGuide() {
        return needsAccessibilityGuide() || needsSysToastGuide();
    }

    public static boolean needsHighPowerGuide() {
        return !RankProtectUtils.isVivoPowerEnabled();
    }

    /**
     * EMUI 4/5 permission manager; the flows mark the page as entered when they show it.
     */
    public static boolean needsMultPmsGuide() {
        return EmuiHelper.isEmui4Or5()
                && !SettingsManager.getBoolean("permission_entered_mult_pms_page_emui", false);
    }

    public static boolean needsRerminGuide() {
        return !RankProtectUtils.isEmui5xMultPassed();
    }

    public static boolean needsAutostartGuideSetup() {
        return !RankProtectUtils.isEmuiAutoStartPassed();
    }

    /**
     * The autostart page is guided by Hold1Activity, which marks it as entered.
     */
    public static boolean needsAutostartGuide() {
        return needsAutostartGuideSetup();
    }

    /**
     * The same test as the float-window item of PermissionGuideFlow.countMissingPermissions.
     */
    public static boolean needsFloatGuide() {
        Context context = PermissionsApplication.getAppContext();
        return !FloatWindowHelper.hasFloatWindowPermission(context)
                && !com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(context);
    }

    /**
     * On ColorOS the auto guide needs the accessibility service, which the user has to switch on.
     */
    public static boolean needsOppoAuxiliaryGuide() {
        return ColorOsPermissions.isColorOs3Family()
                && !DeviceStateUtils.isAppLockServiceEnabled(PermissionsApplication.getAppContext());
    }

    /**
     * The accessibility tutorial brings its task back to the front, which needs REORDER_TASKS.
     */
    public static boolean hasReorderTasksPermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.REORDER_TASKS")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the accessibility settings with its tutorial; callback runs once the service is on.
     */
    public static void startNotifyTutorial(Context context, GuideCallback callback) {
        String from = GuideReport.toCodeString(NotificationSettings.getInstance().getLastestOpenEntry());
        AccessibilityFacadeBaseActivity.jumpToAccessibilitySetting(context, true,
                new GuideCallbackRunnable(callback), null, from, true);
    }
}
